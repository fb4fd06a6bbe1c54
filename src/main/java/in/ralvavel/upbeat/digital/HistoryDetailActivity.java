/*
 * Displays one history entry passed in the launching intent. onCreate fills the requester,
 * description, location, schedule and fee views. It then compares the stored user id with the
 * entry's requester and accepter ids to decide which counterpart to show in the second panel.
 * onResume reloads the language section through getLocaleData and rewrites every label built from
 * it. The complete button reaches onViewClicked, which posts a completion call through
 * RetrofitHandler; on success the screen shows the server message and closes.
 */
package in.ralvavel.upbeat.digital;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.EmptyData;
import in.ralvavel.upbeat.digital.datamodel.HistoryListData;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;
import in.ralvavel.upbeat.digital.viewwidgets.CircleTransform;

import java.util.ArrayList;

import org.json.JSONArray;

import retrofit2.Call;

/**
 * Shows the details of a request from the history.
 */
public class HistoryDetailActivity extends BaseNavigationActivity implements RetrofitHandler.RetrofitResHandler {
    TextView tvRequesterName;
    TextView tvReqEmail;
    TextView tvReqContact;
    CardView cvReqUserDetail;
    TextView tvRequestTitle;
    LinearLayout llReqDescDetail;
    CardView cvReqDetail;
    TextView tvReqLocation;
    TextView tvReqDate;
    TextView tvReqTime;
    CardView cvReqAvailability;
    TextView tvReqFee;
    ImageView ivUserImg;
    TextView tvTxtReqProc;
    ImageView ivReqProcImg;
    TextView tvReqProcName;
    Button btnRequestComplete;
    TextView tvReqProcEmail;
    TextView tvReqProcContact;
    Button btnRatenow;
    ArrayList<String> descDataList = new ArrayList<>();
    /**
     * Read from the "RequestData" parcelable extra; when it is null, onCreate and onResume leave
     * the data views as the layout defines them.
     */
    HistoryListData.RequestList requestDataDetail;
    /**
     * hisReqType is 1 when the "ViewType" extra is absent; requesterID and accepterID are parsed
     * from the entry and compared with userId to choose the viewer's role.
     */
    int hisReqType, requesterID, accepterID;
    int userId;

    /**
     * Starts as a fresh instance so its getters can be called before getLocaleData replaces it;
     * each getter is paired with a string resource in a cleanLangStr call.
     */
    public LanguageModel.Request_and_provider_list requestAndProviderList = new LanguageModel().new Request_and_provider_list();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCurrentActivity(this);
        setContentView(R.layout.activity_history_details);
        // Binding must come after setContentView, which supplies the views, and before any
        // setText, since every view field is null until bound.
        ButterKnife.bind(this);
        requestDataDetail = getIntent().getParcelableExtra("RequestData");
        hisReqType = getIntent().getIntExtra("ViewType", 1);

        if (requestDataDetail != null) {

            tvRequesterName.setText(requestDataDetail.getRequesterName());
            tvReqEmail.setText(requestDataDetail.getRequesterEmail());
            tvReqContact.setText(requestDataDetail.getRequesterMobile());

            tvRequestTitle.setText(requestDataDetail.getTitle());
            setToolBarTitle(requestDataDetail.getTitle());

            // The description is a JSON array string, and each element becomes one bullet row in
            // order; for example ["a","b"] adds two rows. A parse error stops adding rows but
            // keeps the rows already added and the rest of the screen.
            if (requestDataDetail.getDescription() != null) {
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(requestDataDetail.getDescription());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        addDescView(i, jsonArray.getString(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Caught separately so a failure in cleanString leaves the location empty while the
            // remaining views are still filled.
            try {
                tvReqLocation.setText(AppUtils.cleanString(this, requestDataDetail.getLocation()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Picasso shows ic_pic_view while loading and on error, and CircleTransform clips the
            // image to a circle.
            String singleImgUrl = "https://images.example/app/" + PreferenceStorage.getKey("USER_PROFILE_IMG");
            // These replace the requester texts set above with the signed-in user's stored name,
            // email and phone.
            tvRequesterName.setText(PreferenceStorage.getKey("user_name"));
            tvReqEmail.setText(PreferenceStorage.getKey("USER_EMAIL"));
            tvReqContact.setText(PreferenceStorage.getKey("USER_PHONE"));
            Picasso.with(this)
                    .load(singleImgUrl)
                    .placeholder(R.drawable.ic_pic_view)
                    .error(R.drawable.ic_pic_view)
                    .transform(new CircleTransform())
                    .into(ivUserImg);

            tvReqDate.setText(requestDataDetail.getRequestDate());
            tvReqTime.setText(requestDataDetail.getRequestTime());
            // Built as label, then currency code, a space and the amount; for example the label
            // "Fee: ", "USD" and "50" give "Fee: USD 50".
            tvReqFee.setText(AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_expecting_fee(),
                    R.string.txt_expecting_fee) + requestDataDetail.getCurrencyCode() + " " + requestDataDetail.getAmount());

            // Both ids must be numeric strings; parseInt throws otherwise, and nothing in onCreate
            // catches it.
            requesterID = Integer.parseInt(requestDataDetail.getRequesterId());
            accepterID = Integer.parseInt(requestDataDetail.getAcceptorId());
            userId = PreferenceStorage.getIntKey("user_id");

            Log.d("TAG", "Status = " + requestDataDetail.getStatus());
            Log.d("TAG", "requesterID = " + requesterID + " && accepterID = " + accepterID + " && userId = " + userId);


            // The button becomes visible only when the status equals "1" (case ignored) and the
            // viewer is the requester; otherwise it keeps the layout's visibility.
            if (requestDataDetail.getStatus().equalsIgnoreCase("1") && (requesterID == userId)) {
                btnRequestComplete.setVisibility(View.VISIBLE);
                btnRequestComplete.setText(AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_complete_reques(),
                        R.string.txt_complete_request));
            }

            // The requester branch is checked first, so it wins when both ids equal userId; if
            // neither matches, the counterpart panel keeps its layout texts and image.
            if (requesterID == userId) {
                tvTxtReqProc.setText(AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_acceptor(),
                        R.string.txt_accepter));
                tvReqProcName.setText(requestDataDetail.getAcceptorName());
                tvReqProcEmail.setText(requestDataDetail.getAcceptorEmail());
                tvReqProcContact.setText(requestDataDetail.getAcceptorMobile());
                Picasso.with(this)
                        .load("https://images.example/app/" + requestDataDetail.getAcceptorImage())
                        .placeholder(R.drawable.ic_pic_view)
                        .transform(new CircleTransform())
                        .error(R.drawable.ic_pic_view)
                        .into(ivReqProcImg);
            } else if (accepterID == userId) {
                tvTxtReqProc.setText(AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_requester(),
                        R.string.txt_requester));
                tvReqProcName.setText(requestDataDetail.getRequesterName());
                tvReqProcEmail.setText(requestDataDetail.getRequesterEmail());
                tvReqProcContact.setText(requestDataDetail.getRequesterMobile());
                Picasso.with(this)
                        .load("https://images.example/app/" + requestDataDetail.getRequestImage())
                        .placeholder(R.drawable.ic_pic_view)
                        .transform(new CircleTransform())
                        .error(R.drawable.ic_pic_view)
                        .into(ivReqProcImg);
            }
        }

        // Applied whether or not request data exists; appColor comes from the base activity.
        btnRequestComplete.setBackgroundColor(appColor);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loads the language data before relabeling. onResume follows onCreate, so these texts
        // replace the ones set there. Without request data, as in onCreate, nothing is relabeled.
        getLocaleData();
        if (requestDataDetail == null) return;

        tvReqFee.setText(AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_expecting_fee(),
                R.string.txt_expecting_fee) + requestDataDetail.getCurrencyCode() + " " + requestDataDetail.getAmount());

        if (requestDataDetail.getStatus().equalsIgnoreCase("1") && (requesterID == userId)) {
            btnRequestComplete.setText(AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_complete_reques(),
                    R.string.txt_complete_request));
        }

        if (requesterID == userId) {
            tvTxtReqProc.setText(AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_acceptor(),
                    R.string.txt_accepter));
        } else if (accepterID == userId) {
            tvTxtReqProc.setText(AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_requester(),
                    R.string.txt_requester));
        }
    }

    /**
     * dynamic controls
     **/

    private synchronized void addDescView(final int index, String descText) {
        // Inflated without a parent so that addView below is the only place the row is attached;
        // each call appends exactly one row after the existing ones.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_bullet_textview, null, false);
        TextView tvBullet = view.findViewById(R.id.tv_bullet);
        tvBullet.setText(descText);
        llReqDescDetail.addView(view);
    }

    /**
     * Click handler for btnRequestComplete, wired by the view binding class.
     */
    public void onViewClicked() {
        performReqComplete();
    }

    private void performReqComplete() {
        // When offline, only a toast is shown and no call is made.
        if (AppUtils.isNetworkAvailable(this)) {
            // Clears any earlier dialog first so that only one progress dialog is on screen.
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(this, null, null);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            try {
                // Parsed inside the try block so that a non-numeric id dismisses the dialog
                // instead of leaving it showing.
                int reqID = Integer.parseInt(requestDataDetail.getRId());
                String token = PreferenceStorage.getKey("user_token");
                String lang = PreferenceStorage.getKey("MY_LANGUAGE");
                Call<EmptyData> call = apiService.postRequestCompleteData(reqID, token, lang);
                // The "RequestCompleteData" tag and this activity as handler mean the result comes
                // back through the three callbacks below.
                RetrofitHandler.executeRetrofit(this, call, "RequestCompleteData", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
        }
    }

    /**
     * Both failure callbacks are empty, so on failure the screen stays open with no message from
     * this class.
     */
    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {

    }

    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {

    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String flag) {
        // Casts to EmptyData, the call's response type, shows the header message, then finish
        // returns to the previous screen.
        AppUtils.showToast(this, ((EmptyData) response).getResponseHeader().getResponseMessage());
        finish();
    }

    private void getLocaleData() {
        // Replaces the field that every label getter reads, passing the section, its class and a
        // fresh empty instance.
        requestAndProviderList = BaseAppCompatActivity.langSection(CommonLangModel.request_and_provider_list,
                LanguageModel.Request_and_provider_list.class, new LanguageModel().new Request_and_provider_list());
    }

}
