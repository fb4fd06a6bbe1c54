/*
 * Shows the details of one booking passed in by intent and lets the user act on it: dial the
 * provider, open directions, edit it, mark the service complete or go on to rate it. onCreate
 * binds views and loads localized labels from preferences through getLocaleData. It then fills the
 * screen from the parcelable booking and picks which action button to show from the ViewType extra
 * and the booking's status fields. Clicks reach onViewClicked through the ButterKnife binding. The
 * complete request goes through RetrofitHandler with a string tag, and onSuccess switches on that
 * tag to show a toast and close the screen.
 */
package in.ralvavel.upbeat.digital;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.POSTCompleteProvider;
import in.ralvavel.upbeat.digital.datamodel.POSTRatingsProvider;
import in.ralvavel.upbeat.digital.datamodel.ProviderHistoryModel;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;
import in.ralvavel.upbeat.digital.viewwidgets.CircleTransform;

import java.util.ArrayList;

import retrofit2.Call;

public class HistoryProviderDetailActivity extends BaseNavigationActivity implements RetrofitHandler.RetrofitResHandler{
    @BindView(R.id.tv_provider_name)
    TextView tvProviderName;
    @BindView(R.id.tv_prov_email)
    TextView tvProvEmail;
    @BindView(R.id.tv_prov_contact)
    TextView tvProvContact;
    @BindView(R.id.tv_prov_title)
    TextView tvProvTitle;
    @BindView(R.id.ll_prov_desc_detail)
    LinearLayout llProvDescDetail;
    @BindView(R.id.tv_prov_location)
    TextView tvProvLocation;
    @BindView(R.id.ll_prov_avail)
    LinearLayout llProvAvail;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.ll_prov_chat)
    LinearLayout llProvChat;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.tv_txt_date_range)
    TextView tvTxtDateRange;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_prov_edit)
    LinearLayout llProvEdit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_user_footer)
    LinearLayout llUserFooter;
    @BindView(R.id.tv_show_direction)
    TextView tvShowDirection;
    @BindView(R.id.btn_book)
    Button btnBook;
    @BindView(R.id.tv_views)
    TextView tvViews;
    @BindView(R.id.btn_request_complete)
    Button btnRequestComplete;
    @BindView(R.id.btn_ratenow)
    Button btnRatenow;
    @BindView(R.id.tv_pro_date)
    TextView tvProDate;
    @BindView(R.id.tv_pro_time)
    TextView tvProTime;


    ArrayList<String> descDataList = new ArrayList<>();
    /**
     * Booking read from the "HistoryData" extra in onCreate; every displayed value, every
     * forwarded extra and every outgoing request reads from it.
     */
    ProviderHistoryModel.Booking_list providerDataDetail;
    /**
     * Holds 0 when the "ViewType" extra is absent. Together with the booking status it decides
     * whether the complete button (1) or the rate button (0) can appear, and it is forwarded
     * unchanged to the edit screen.
     */
    int viewType;

    /**
     * Both start as empty instances so label getters can be called before any stored text is
     * parsed. Each is an inner class, so each needs an outer LanguageModel instance to be created.
     * getLocaleData replaces both.
     */
    public LanguageModel.Request_and_provider_list langReqProvData = (new LanguageModel()).new Request_and_provider_list();
    public LanguageModel.Common_used_texts commonData = (new LanguageModel()).new Common_used_texts();

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCurrentActivity(HistoryProviderDetailActivity.this);
        // The content view must be set before ButterKnife.bind, which looks up every bound id in
        // it and throws on a missing one.
        setContentView(R.layout.activity_history_provider_details); // for toolbar and main content layout
        ButterKnife.bind(this);
        // Must run before the label texts below read commonData, or they would see only the empty
        // default instance.
        getLocaleData();

        providerDataDetail = getIntent().getParcelableExtra("HistoryData");
        viewType = getIntent().getIntExtra("ViewType", 0);

        // appColor is inherited from the base activity and tints the call row, the directions text
        // and the book button.
        llCall.setBackgroundColor(appColor);
        tvShowDirection.setTextColor(appColor);
        btnBook.setBackgroundColor(appColor);

        tvShowDirection.setText(AppUtils.cleanLangStr(this, commonData.getLg7_show_directions(), R.string.show_directions));

        if(providerDataDetail != null){
            tvProviderName.setText(providerDataDetail.getFull_name());
            tvProvEmail.setText(providerDataDetail.getEmail());
            tvProvContact.setText(providerDataDetail.getContact_number());
            tvProDate.setText(providerDataDetail.getService_date());
            tvProTime.setText(providerDataDetail.getService_time());
            tvProvTitle.setText(providerDataDetail.getTitle());
            setToolBarTitle(providerDataDetail.getTitle());

            // Example: viewType 1 with service_status "1" shows the complete button. viewType 0
            // with status "2" and is_rate "0" hides it and shows the rate button instead. Any
            // other combination leaves both buttons as the layout declares them.
            if(viewType ==1 && providerDataDetail.getService_status().equalsIgnoreCase("1")){
                btnRequestComplete.setVisibility(View.VISIBLE);
                btnRequestComplete.setText(AppUtils.cleanLangStr(this, commonData.getLg7_complete(), R.string.complete));
            }else if(viewType==0 && providerDataDetail.getService_status().equalsIgnoreCase("2") && providerDataDetail.getIs_rate().equalsIgnoreCase("0")){
                btnRequestComplete.setVisibility(View.GONE);
                btnRatenow.setVisibility(View.VISIBLE);
                btnRatenow.setText(AppUtils.cleanLangStr(this, commonData.getLg7_rate_now(), R.string.txt_ratenow));
            }

            // profile_img is appended to a fixed base address to form the image URL.
            String url = "https://service.example/app/"+providerDataDetail.getProfile_img();
            // Picasso shows the placeholder while loading and the same drawable if loading fails;
            // CircleTransform crops the loaded bitmap before it is displayed.
            Picasso.with(this).load(url).placeholder(R.drawable.ic_pic_view).transform(new CircleTransform()).error(R.drawable.ic_pic_view).into(ivUserImg);

            // The call row gets its listener here rather than through onViewClicked, so it is only
            // set when a booking was passed in.
            llCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in and needs no call
                        // permission; the user still has to press call.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",providerDataDetail.getContact_number(), null));
                        startActivity(callIntent);
                    }catch (Exception e){
                        // Only a missing dialer app produces a message; any other exception is
                        // swallowed without feedback.
                        if (e instanceof ActivityNotFoundException)
                            AppUtils.showToast(HistoryProviderDetailActivity.this, "Dialing not supported");
                    }
                }
            });
        }

    }


    /**
     * Maps a day number given as a string, "1" for Sunday through "7" for Saturday, to its
     * localized name. Any other string leaves the text unchanged.
     */
    private synchronized void setDayText(TextView textView, String dayNo) {
        switch (dayNo){
            case "1":
                textView.setText(AppUtils.cleanLangStr(this, langReqProvData.getLg6_sunday(), R.string.txt_sunday));
                break;
            case "2":
                textView.setText(AppUtils.cleanLangStr(this, langReqProvData.getLg6_monday(), R.string.txt_monday));
                break;
            case "3":
                textView.setText(AppUtils.cleanLangStr(this, langReqProvData.getLg6_tuesday(), R.string.txt_tuesday));
                break;
            case "4":
                textView.setText(AppUtils.cleanLangStr(this, langReqProvData.getLg6_wednesday(), R.string.txt_wednesday));
                break;
            case "5":
                textView.setText(AppUtils.cleanLangStr(this, langReqProvData.getLg6_thursday(), R.string.txt_thursday));
                break;
            case "6":
                textView.setText(AppUtils.cleanLangStr(this, langReqProvData.getLg6_friday(), R.string.txt_friday));
                break;
            case "7":
                textView.setText(AppUtils.cleanLangStr(this, langReqProvData.getLg6_saturday(), R.string.txt_saturday));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Labels are reloaded each time the screen returns to the foreground, so text stored while
        // it was paused takes effect. Only the date label is refreshed here; the others keep what
        // onCreate set.
        getLocaleData();
        tvTxtDateRange.setText(AppUtils.cleanLangStr(this, langReqProvData.getLg6_date(), R.string.txt_date));
    }

    private void getLocaleData() {
        try {
            // The two label groups are stored as JSON strings under keys taken from
            // CommonLangModel.
            String req_and_prov = PreferenceStorage.getKey(CommonLangModel.request_and_provider_list);
            String common_used = PreferenceStorage.getKey(CommonLangModel.common_used_texts);

            langReqProvData = new Gson().fromJson(req_and_prov, LanguageModel.Request_and_provider_list.class);
            commonData = new Gson().fromJson(common_used, LanguageModel.Common_used_texts.class);
            // A missing or empty stored string parses to null without throwing.
            if (langReqProvData == null) langReqProvData = (new LanguageModel()).new Request_and_provider_list();
            if (commonData == null) commonData = (new LanguageModel()).new Common_used_texts();
        }catch (Exception e){
            langReqProvData = (new LanguageModel()).new Request_and_provider_list();
            commonData = (new LanguageModel()).new Common_used_texts();
        }
    }


    /**
     * All seven ids route here through the binding, and the switch picks the action by view id.
     * Edit and rate both finish this screen after starting the next one, which removes it from the
     * back stack.
     */
    @OnClick({R.id.ll_prov_chat, R.id.ll_prov_edit, R.id.ll_delete, R.id.tv_show_direction, R.id.btn_book, R.id.btn_request_complete, R.id.btn_ratenow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_show_direction:
                Intent mapIntent = new Intent(HistoryProviderDetailActivity.this, MapsGetDirections.class);
                // The map screen reads the coordinates back under these two keys, in whatever form
                // the booking holds them.
                mapIntent.putExtra("LATITUDE", providerDataDetail.getLatitude());
                mapIntent.putExtra("LONGITUDE", providerDataDetail.getLongitude());
                startActivity(mapIntent);
                break;
            case R.id.ll_prov_edit:
                Intent editIntent = new Intent(HistoryProviderDetailActivity.this, EditProviderActivity.class);
                editIntent.putExtra("ViewType", viewType);
                editIntent.putExtra("ProviderData", providerDataDetail);
                AppUtils.appStartIntent(this, editIntent);
                finish();
                break;
            case R.id.btn_request_complete:
                postCompleteProvider();
                break;
            case R.id.btn_ratenow:
                Intent intent = new Intent(this, RateProviderActivity.class);
                intent.putExtra("PID", providerDataDetail.getProvider_id());
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(Object data, boolean isLoadMore, String tag) {
        // The tag is the string given to RetrofitHandler.executeRetrofit, so a request's tag and
        // its case here must match exactly. Every handled case closes the screen.
        switch (tag) {
            case "DeleteProviderData":
                finish();
                break;
            case "RATINGS":
                // Relies on the response for this tag being a POSTRatingsProvider; the toast shows
                // the message the server returned.
                POSTRatingsProvider ratingsResponse = (POSTRatingsProvider) data;
                Toast.makeText(this, ratingsResponse.getResponse().getResponse_message(), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case "COMPLETEPROVIDER":
                Toast.makeText(this, "Service Completed Successfully", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String tag) {

    }

    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String tag) {

    }

    /**
     * Builds a rating dialog from a custom layout and hands rating and review to postRatings only
     * when both are filled in.
     */
    public void showRateusDialog() {
        // custom dialog
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the dialog becomes its container once setView is
        // called.
        View customView = layoutInflater.inflate(R.layout.dialog_rate_provider, null);

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(HistoryProviderDetailActivity.this);
        dialogBuilder.setView(customView);
        dialogBuilder.setCancelable(true);
        final RatingBar ratingBar = customView.findViewById(R.id.rb_rating);

        final EditText etReviews = customView.findViewById(R.id.et_comments);
        Button btnSendFeedback = customView.findViewById(R.id.btn_send_feeedback);
        TextView tvRateType = customView.findViewById(R.id.tv_type);

        tvRateType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btnSendFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: 0 stars shows the rating prompt. 4 stars with an empty review shows the
                // review prompt. 4 stars with any non-empty text calls postRatings(4.0, text), and
                // whitespace-only text counts as filled.
                if (ratingBar.getRating() == 0){
                    Toast.makeText(HistoryProviderDetailActivity.this, "Please fill rating", Toast.LENGTH_SHORT).show();
                }else if(etReviews.getText().toString().isEmpty()){
                    Toast.makeText(HistoryProviderDetailActivity.this, "Please type reviews", Toast.LENGTH_SHORT).show();
                }else {
                    postRatings(ratingBar.getRating(), etReviews.getText().toString());
                }
            }
        });

        final AlertDialog alertDialogAndroid = dialogBuilder.create();
        // Must be requested before show(), because window features cannot be changed once the
        // content has been added.
        alertDialogAndroid.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogAndroid.show();
        // Clears the default dialog window background, so only the inflated layout's own
        // background is visible.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void postRatings(float rating, String reviews) {
    }


    /**
     * Sends the complete request for this booking with the stored user token, the booking id and
     * the provider id, and the COMPLETEPROVIDER tag routes a success to onSuccess. Without a
     * network connection it only shows a toast and sends nothing.
     */
    public void postCompleteProvider(){
        if (AppUtils.isNetworkAvailable(this)) {
            ProgressDlg.showProgressDialog(HistoryProviderDetailActivity.this, null, null);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<POSTCompleteProvider> resultCall = apiInterface.postCompleteProvider(PreferenceStorage.getKey("user_token"), providerDataDetail.getId(), providerDataDetail.getProvider_id());
            RetrofitHandler.executeRetrofit(this, resultCall, "COMPLETEPROVIDER", this, false);
        }else{
            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(this, "", R.string.txt_enable_internet));
        }
    }
}
