/*
 * Loads one provider's reviews from the server and shows them in a vertical list. onCreate binds
 * the views, loads localized text for the toolbar title and reads the provider id from the intent.
 * When the network is available, it shows a progress dialog and starts the review-list request,
 * whose result arrives through the RetrofitResHandler callbacks. onSuccess attaches an adapter
 * over the returned reviews, or shows a toast when the list is empty or missing.
 */
package in.ralvavel.upbeat.digital;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.ButterKnife;


import in.ralvavel.upbeat.digital.adapters.ProviderReviewListAdapter;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.POSTReviewList;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

public class ProviderReviewListActivity extends BaseAppCompatActivity implements RetrofitHandler.RetrofitResHandler {

    RecyclerView rvReviewList;
    LinearLayoutManager linearLayoutManager;
    ProviderReviewListAdapter providerReviewListAdapter;
    /**
     * Starts as an empty section so it is non-null before getLocaleData replaces it.
     */
    public LanguageModel.Common_used_texts commonData = new LanguageModel().new Common_used_texts();
    /**
     * Overwritten in onCreate by the "CatID" intent extra, which is null if the intent lacks that
     * extra.
     */
    String providerId  ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        // Must come before the request so that rvReviewList is set when onSuccess uses it.
        ButterKnife.bind(this);
        getLocaleData();
        setToolBarTitle(AppUtils.cleanLangStr(this, commonData.getLg7_reviews(), R.string.reviews));
        providerId = getIntent().getStringExtra("CatID");
        // Created here but attached to the RecyclerView only in onSuccess, and only when at least
        // one review came back.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        if (AppUtils.isNetworkAvailable(this)) {
            ProgressDlg.showProgressDialog(this, null, null);
            // Uses the client without default headers; the language and user token are passed as
            // explicit request arguments instead.
            ApiInterface apiInterface = ApiClient.getClientNoHeader().create(ApiInterface.class);
            try {
                RetrofitHandler.executeRetrofit(this, apiInterface.getReviewList(PreferenceStorage.getKey("MY_LANGUAGE"),
                        PreferenceStorage.getKey("user_token"),providerId,"1"), "REVIEWLIST", this, false);
            } catch (Exception e) {
                // Dismisses the dialog so it does not stay on screen when building or starting the
                // call throws.
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(this.getApplicationContext(), this.getString(R.string.txt_enable_internet));
        }
    }

    @Override
    public void onSuccess(Object data, boolean isLoadMore, String flag) {
        // data carries the parsed body. The cast assumes only the review-list request reports to
        // this handler.
        POSTReviewList reviewList = (POSTReviewList) data;
        // Both the data block and its review list are checked before use; if either is null the
        // server's response message is shown instead.
        if (reviewList.getData() != null && reviewList.getData().getReview_list() != null) {
            if (reviewList.getData().getReview_list().size() > 0) {
                rvReviewList.setLayoutManager(linearLayoutManager);
                providerReviewListAdapter = new ProviderReviewListAdapter(this, reviewList.getData().getReview_list());
                rvReviewList.setAdapter(providerReviewListAdapter);
            } else {
                // An empty list leaves the RecyclerView with no adapter and no layout manager.
                Toast.makeText(this, "No Reviews Available", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, reviewList.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {

    }

    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {

    }

    /**
     * Replaces commonData with the common_used_texts section read into a Common_used_texts object,
     * passing a fresh empty instance as the third argument.
     */
    private void getLocaleData() {
        commonData = langSection(CommonLangModel.common_used_texts,
                LanguageModel.Common_used_texts.class, new LanguageModel().new Common_used_texts());

    }


}
