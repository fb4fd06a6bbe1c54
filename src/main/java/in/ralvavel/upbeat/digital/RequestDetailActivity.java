/*
 * Shows one request passed in the launching Intent, fills the detail cards with its data, and
 * chooses which action footers to show from the view type, the stored user id and the request
 * status. The view fields are filled by ButterKnife.bind, so onCreate must call it before touching
 * any view, and getLocaleData must run before the fee and accept labels are built. Clicks arrive
 * through the two onViewClicked methods. Accept, complete and delete each show a progress dialog
 * and send a Retrofit call with a string tag. onSuccess matches that tag, shows the server's
 * message as a toast and closes the screen.
 */
package in.ralvavel.upbeat.digital;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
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
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.RequestListData;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;
import in.ralvavel.upbeat.digital.viewwidgets.CircleTransform;

import java.util.ArrayList;

import org.json.JSONArray;

import retrofit2.Call;

/**
 * Implements RetrofitResHandler so that this activity can be passed to
 * RetrofitHandler.executeRetrofit and receive each result along with the tag it was sent with.
 */
public class RequestDetailActivity extends BaseNavigationActivity implements RetrofitHandler.RetrofitResHandler {

    /**
     * These view fields are assigned by RequestDetailActivity_ViewBinding during ButterKnife.bind
     * and set back to null by its unbind.
     */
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
    Button btnRequestAccept;
    ImageView ivUserImg;
    TextView tvEdit;
    LinearLayout llProvEdit;
    TextView tvDelete;
    LinearLayout llDelete;
    LinearLayout llUserFooter;
    Button btnRequestComplete;
    LinearLayout llFooter;
    LinearLayout llProvChat;
    LinearLayout llCall;
    LinearLayout llFooter1;

    /**
     * The request read from the "RequestData" extra. When it is null, onCreate fills nothing and
     * onResume returns early.
     */
    RequestListData.RequestList requestDataDetail;
    /**
     * Read from the "ViewType" extra, defaulting to 0. Values 1 and 2 show the logged-in user's
     * own image, name and email. Value 1 also selects the owner footers in onResume. It is passed
     * on unchanged to the edit screen.
     */
    int viewType;
    ArrayList<String> descDataList = new ArrayList<>();
    /**
     * Holds a default instance until getLocaleData replaces it with the loaded language section.
     */
    public LanguageModel.Request_and_provider_list requestAndProviderList = new LanguageModel().new Request_and_provider_list();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCurrentActivity(this);
        setContentView(R.layout.activity_request_details);
        // Must run before any view field is used, because until then every view field is null.
        ButterKnife.bind(this);
        // Loads the language section before it is read for the fee and accept-button labels below.
        getLocaleData();
        requestDataDetail = getIntent().getParcelableExtra("RequestData");
        viewType = getIntent().getIntExtra("ViewType", 0);
        if (requestDataDetail != null) {
            tvRequesterName.setText(requestDataDetail.getUsername());
            tvReqEmail.setText(requestDataDetail.getEmail());
            tvReqContact.setText(requestDataDetail.getContactNumber());
            tvRequestTitle.setText(requestDataDetail.getTitle());
            setToolBarTitle(requestDataDetail.getTitle());
            // The description is parsed as a JSON array of strings, one bullet row per element in
            // order. For example, ["Guitar","Evenings"] adds two rows. If parsing fails, the catch
            // only logs the error and leaves the list without bullets.
            if (requestDataDetail.getDescription() != null) {
                try {
                    String descText = requestDataDetail.getDescription();
                    JSONArray descArray = new JSONArray(descText);
                    for (int i = 0; i < descArray.length(); i++) {
                        addDescView(i, descArray.getString(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                tvReqLocation.setText(requestDataDetail.getLocation());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String imgURL;
            // For view types 1 and 2 the name and email from preferences overwrite the values set
            // from the request above. The image comes from the stored profile image rather than
            // the request's.
            if (viewType == 1 || viewType == 2) {
                imgURL = "https://media.example/app/" + PreferenceStorage.getKey("USER_PROFILE_IMG");
                tvRequesterName.setText(PreferenceStorage.getKey("user_name"));
                tvReqEmail.setText(PreferenceStorage.getKey("USER_EMAIL"));
            } else {
                imgURL = "https://media.example/app/" + requestDataDetail.getProfileImg();
            }
            // Picasso loads the image asynchronously. It shows the same drawable while loading and
            // on error, and crops the result to a circle with CircleTransform.
            Picasso.with(this).load(imgURL).placeholder(R.drawable.ic_pic_view).transform(new CircleTransform()).error(R.drawable.ic_pic_view).into(ivUserImg);
            tvReqDate.setText(requestDataDetail.getRequestDate());
            tvReqTime.setText(requestDataDetail.getRequestTime());
            // The fee text is the language label, then the currency code, a space and the amount.
            // For example, a label "Fee: ", code "INR" and amount "500" give "Fee: INR 500".
            tvReqFee.setText(AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_expecting_fee(), R.string.txt_expecting_fee) + requestDataDetail.getCurrencyCode() + " " + requestDataDetail.getAmount());
            btnRequestAccept.setText(AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_accept_request(), R.string.txt_accept_request));

        }
        // appColor is applied whether or not request data was present.
        btnRequestAccept.setBackgroundColor(appColor);
        llCall.setBackgroundColor(appColor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without request data, as in onCreate, the views keep their layout defaults.
        if (requestDataDetail == null) return;
        // The requester id arrives as a string and is parsed to compare it with the stored integer
        // user id.
        int requesterId = Integer.parseInt(requestDataDetail.getRequesterId());
        int userId = PreferenceStorage.getIntKey("user_id");
        // Outside view type 1, the accept button and footer appear only for someone else's request
        // with status "0". In view type 1, status "1" shows the complete button and status "0"
        // shows the owner footer and hides the other footer. Every other combination keeps the
        // layout's default visibility.
        if (viewType != 1) {
            if (requesterId != userId && requestDataDetail.getStatus().equalsIgnoreCase("0")){
                btnRequestAccept.setVisibility(View.VISIBLE);
                llFooter.setVisibility(View.VISIBLE);
            }
        }else if(viewType==1 && requestDataDetail.getStatus().equalsIgnoreCase("1") ) {
            btnRequestComplete.setVisibility(View.VISIBLE);
        }else if(viewType==1 && requestDataDetail.getStatus().equalsIgnoreCase("0")) {
            llUserFooter.setVisibility(View.VISIBLE);
            llFooter.setVisibility(View.GONE);
        }

        // Subscribers (subscription type above 0) always see the contact number and email. In view
        // type 1, or on the user's own request, the layout default is kept. Everyone else gets
        // INVISIBLE, which hides the text but keeps its space.
        if (PreferenceStorage.getIntKey("user_subs_type") > 0) {
            tvReqContact.setVisibility(View.VISIBLE);
            tvReqEmail.setVisibility(View.VISIBLE);
        } else if (viewType == 1) {
        } else if (requesterId == userId) {
        } else {
            tvReqContact.setVisibility(View.INVISIBLE);
            tvReqEmail.setVisibility(View.INVISIBLE);
        }
    }

    private synchronized void addDescView(int id, String desc) {
        // Inflates without attaching to a parent (root null), then appends the row at the end of
        // the description container.
        View childView = LayoutInflater.from(this).inflate(R.layout.layout_bullet_textview, null, false);
        TextView descText = childView.findViewById(R.id.tv_bullet);
        descText.setText(desc);
        llReqDescDetail.addView(childView);
    }

    /**
     * Bound to the accept button. Users with a subscription type above 0 send the accept call.
     * Everyone else is sent to the subscription screen, tagged with the "REQUEST_DETAIL" origin.
     */
    public void onViewClicked() {
        if (PreferenceStorage.getIntKey("user_subs_type") > 0) {
            performReqAccept();
        } else {
            Intent intent = new Intent(this, GoToSubscriptionActivity.class);
            intent.putExtra("FromPage", "REQUEST_DETAIL");
            AppUtils.appStartIntent(this, intent);
        }
    }

    private void performReqAccept() {
        if (AppUtils.isNetworkAvailable(this)) {
            // Clears any earlier progress dialog before showing a new one.
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(this, null, null);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                // If the request id cannot be parsed as an integer, the catch below dismisses the
                // dialog that was just shown. The "RequestAcceptData" tag must match the case in
                // onSuccess.
                RetrofitHandler.executeRetrofit(this, apiInterface.postRequestAcceptData(Integer.parseInt(requestDataDetail.getRId()), PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE")), "RequestAcceptData", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
        }
    }

    @Override
    public void onRequestFailure(Object object, boolean isLoadMore, String callingFrom) {

    }

    @Override
    public void onResponseFailure(Object object, boolean isLoadMore, String callingFrom) {

    }

    @Override
    public void onSuccess(Object object, boolean isLoadMore, String callingFrom) {
        // Every handled tag casts the result to EmptyData, shows its response message and finishes
        // the activity. A tag with no matching case does nothing.
        switch (callingFrom) {
            case "RequestAcceptData":
                AppUtils.showToast(this, ((EmptyData) object).getResponseHeader().getResponseMessage());
                finish();
                break;
            case "DeleteRequestData":
                AppUtils.showToast(this, ((EmptyData) object).getResponseHeader().getResponseMessage());
                finish();
                break;

            case "RequestCompleteData":
                AppUtils.showToast(this, ((EmptyData) object).getResponseHeader().getResponseMessage());
                finish();
                break;
        }
    }

    private void getLocaleData() {
        // Fetches the request-and-provider string section from the shared language model, passing
        // a fresh default instance along with the section's class.
        requestAndProviderList = BaseAppCompatActivity.langSection(CommonLangModel.request_and_provider_list,
                LanguageModel.Request_and_provider_list.class, new LanguageModel().new Request_and_provider_list());

    }

    /**
     * Handles every bound view except the accept button, dispatching on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_prov_edit:
                Intent intent = new Intent(RequestDetailActivity.this, EditRequestActivity.class);
                intent.putExtra("ViewType", viewType);
                intent.putExtra("RequestData", requestDataDetail);
                AppUtils.appStartIntent(RequestDetailActivity.this, intent);
                // Closes this screen after launching the editor, so pressing back in the editor
                // does not return here.
                finish();
                break;
            case R.id.ll_delete:
                deleteRequest(requestDataDetail.getRId());
                break;
            case R.id.ll_prov_chat:
                Intent chatIntent = new Intent(this, ChatRequestorDetailActivity.class);
                // The chat screen reads the requester's id, username and profile image under the
                // AppConstants keys.
                chatIntent.putExtra(AppConstants.chatFrom,requestDataDetail.getRequesterId());
                chatIntent.putExtra(AppConstants.chatUsername,requestDataDetail.getUsername());
                chatIntent.putExtra(AppConstants.chatImg,requestDataDetail.getProfileImg());
                AppUtils.appStartIntent(this,chatIntent);
                break;
            case R.id.ll_call:
                try {
                    // ACTION_DIAL opens the dialer with the profile contact number filled in,
                    // without placing the call. A device without a dialer gets a toast. Any other
                    // exception is ignored.
                    Intent dialIntent= new Intent(Intent.ACTION_DIAL,  Uri.fromParts("tel",requestDataDetail.getProfileContactNo(), null));
                    startActivity(dialIntent);
                }catch (Exception e){
                    if(e instanceof ActivityNotFoundException){
                        AppUtils.showToast(this,"Dialing not supported");
                    }
                }
                break;
            case R.id.btn_request_complete:
                performReqComplete();
                break;
        }
    }

    /**
     * Shows a confirmation dialog that back or an outside tap cannot dismiss. Only "Yes" sends the
     * delete call, with the request id passed as a string and the "DeleteRequestData" tag that
     * onSuccess handles.
     */
    public void deleteRequest(String reqId) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(AppUtils.cleanLangStr(this, "", R.string.txt_request_delete)).setCancelable(false).setPositiveButton(AppUtils.cleanLangStr(this, commonData.getLg7_yes(), R.string.txt_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (AppUtils.isNetworkAvailable(RequestDetailActivity.this)) {
                    ProgressDlg.clearDialog();
                    ProgressDlg.showProgressDialog(RequestDetailActivity.this, null, null);
                    Call<EmptyData> call = ApiClient.getClient().create(ApiInterface.class).deleteRequestData(reqId, PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE"));
                    RetrofitHandler.executeRetrofit(RequestDetailActivity.this, call, "DeleteRequestData", RequestDetailActivity.this, false);
                } else {
                    AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(RequestDetailActivity.this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
                }
            }
        }).setNegativeButton(AppUtils.cleanLangStr(this, commonData.getLg7_no(), R.string.txt_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Works like performReqAccept but sends the complete call with the "RequestCompleteData" tag.
     * Its offline toast uses the string resource directly instead of the language text.
     */
    private void performReqComplete() {
        if (AppUtils.isNetworkAvailable(this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(this, null, null);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                RetrofitHandler.executeRetrofit(this, apiInterface.postRequestCompleteData(Integer.parseInt(requestDataDetail.getRId()), PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE")), "RequestCompleteData", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
        }
    }
}
