/*
 * Collects a star rating and a written review for the booking whose id arrives in the PID extra,
 * and posts them with the user's token. onViewClicked validates the input and sends it. onSuccess
 * shows the server's message and closes the screen, while the failure callbacks do nothing, so the
 * screen stays open for another try.
 */
package in.ralvavel.upbeat.digital;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.datamodel.POSTRatingsProvider;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

/** Stars and a review for the service of a completed booking (extra PID); the booking is then rated. */
public class RateProviderActivity extends BaseAppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    RatingBar rbRating;
    EditText etComments;
    Button btnSendFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate_provider);
        ButterKnife.bind(this);
        setToolBarTitle(AppUtils.cleanLangStr(this, commonData.getLg7_rate_now(), R.string.txt_ratenow));
        btnSendFeedback.setBackgroundColor(appColor);
    }

    /** Both stars and a review are needed before the rating is sent. */
    public void onViewClicked() {
        // The review is trimmed, so a review of only spaces counts as empty.
        String review = etComments.getText().toString().trim();
        // 0 stars is the unrated state, so the review is checked only once some rating is set.
        if (rbRating.getRating() == 0) {
            AppUtils.showToast(this, getString(R.string.err_rating));
        } else if (review.isEmpty()) {
            AppUtils.showToast(this, getString(R.string.err_review));
        } else if (AppUtils.isNetworkAvailable(this)) {
            ProgressDlg.showProgressDialog(this, null, null);
            RetrofitHandler.executeRetrofit(this, ApiClient.getClient().create(ApiInterface.class).postRatings(PreferenceStorage.getKey("user_token"),
                    getIntent().getStringExtra("PID"), String.valueOf(rbRating.getRating()), review), "RATINGS", this, false);
        } else {
            AppUtils.showToast(this, AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
        }
    }

    @Override
    public void onSuccess(Object data, boolean isLoadMore, String flag) {
        // Only the RATINGS call reports here, so the data is always a POSTRatingsProvider.
        AppUtils.showToast(this, ((POSTRatingsProvider) data).getResponse().getResponse_message());
        finish();
    }

    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {
    }

    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {
    }
}
