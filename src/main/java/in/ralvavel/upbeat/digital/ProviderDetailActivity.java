/*
 * Shows one provider's details and wires the actions around them. onCreate fills the views from
 * the ProviderData extra and decides what this user may see. It also expands the JSON description
 * and availability into bullet rows and posts a view count in the background. Clicks route through
 * onViewClicked to chat, edit, delete, directions, booking, comments or reviews. The VIEWS and
 * DeleteProviderData responses both arrive in onSuccess, which tells them apart by key.
 */
package in.ralvavel.upbeat.digital;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderListData;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;
import in.ralvavel.upbeat.digital.viewwidgets.CircleTransform;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One provider in detail (extras ProviderData, ViewType: 1 = from the owner's list, with edit and delete). Opening it
 * counts a view; contacts show to subscribed users only, chat and booking to others than the owner.
 */
public class ProviderDetailActivity extends BaseAppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    ImageView ivUserImg;
    TextView tvProviderName, tvProvEmail, tvProvContact, tvProvTitle, tvProvLocation, tvViews, tvTxtDateRange, tvStartDate,
            tvEndDate, tvChat, tvEdit, tvDelete, tvCall, tvShowDirection, tvComments, tvReviews;
    LinearLayout llProvDescDetail, llProvAvail, llFooter, llUserFooter, llProvChat, llProvEdit, llDelete, llCall;
    Button btnBook;
    ProviderListData.ProviderList provider;
    int viewType;
    LanguageModel.Request_and_provider_list langReqProvData = new LanguageModel().new Request_and_provider_list();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_detail);
        ButterKnife.bind(this);
        langReqProvData = langSection(CommonLangModel.request_and_provider_list, LanguageModel.Request_and_provider_list.class, langReqProvData);
        provider = getIntent().getParcelableExtra("ProviderData");
        viewType = getIntent().getIntExtra("ViewType", 0);
        // own compares the provider's owner id as text with the stored user id; for example,
        // user_id 42 matches only the string "42".
        boolean own = provider.getProviderId().equals(String.valueOf(PreferenceStorage.getIntKey("user_id")));
        // Any subscription type above 0 counts as subscribed; 0 or below does not.
        boolean subscribed = PreferenceStorage.getIntKey("user_subs_type") > 0;

        setToolBarTitle(provider.getTitle());
        tvProviderName.setText(provider.getUsername());
        tvProvEmail.setText(provider.getEmail());
        tvProvContact.setText(provider.getContactNumber());
        tvProvTitle.setText(provider.getTitle());
        tvProvLocation.setText(provider.getLocation());
        // Shows the count as it came in the extra; onSuccess for VIEWS later shows that number
        // plus one.
        tvViews.setText(getString(R.string.txt_views, provider.getViews()));
        tvStartDate.setText(AppUtils.formatDateToApp(provider.getStartDate()));
        tvEndDate.setText(AppUtils.formatDateToApp(provider.getEndDate()));
        tvTxtDateRange.setText(AppUtils.cleanLangStr(this, langReqProvData.getLg6_date(), R.string.txt_date));
        tvShowDirection.setText(AppUtils.cleanLangStr(this, commonData.getLg7_show_directions(), R.string.show_directions));
        tvComments.setText(AppUtils.cleanLangStr(this, commonData.getLg7_comments(), R.string.comments));
        tvReviews.setText(AppUtils.cleanLangStr(this, commonData.getLg7_reviews(), R.string.reviews));
        tvChat.setText(AppUtils.cleanLangStr(this, langReqProvData.getLg6_chat(), R.string.txt_chat));
        tvEdit.setText(AppUtils.cleanLangStr(this, langReqProvData.getLg6_edit(), R.string.txt_edit));
        tvDelete.setText(AppUtils.cleanLangStr(this, langReqProvData.getLg6_delete(), R.string.txt_delete));
        llCall.setBackgroundColor(appColor);
        tvShowDirection.setTextColor(appColor);
        btnBook.setBackgroundColor(appColor);
        Picasso.with(this).load("https://images.example/app/" + provider.getProfileImg()).placeholder(R.drawable.ic_pic_view)
                .transform(new CircleTransform()).error(R.drawable.ic_pic_view).into(ivUserImg);

        // Edit and delete show only when the screen is opened from the owner's list (ViewType 1);
        // the default 0 hides them.
        llUserFooter.setVisibility(viewType == 1 ? View.VISIBLE : View.GONE);
        // The owner never sees the chat footer or the book button on their own provider.
        llFooter.setVisibility(own ? View.GONE : View.VISIBLE);
        btnBook.setVisibility(own ? View.GONE : View.VISIBLE);
        // The number and the call button hide together for unsubscribed users, so dialing is
        // reachable only when the number is visible.
        tvProvContact.setVisibility(subscribed ? View.VISIBLE : View.GONE);
        llCall.setVisibility(subscribed ? View.VISIBLE : View.GONE);
        llCall.setOnClickListener(v -> {
            try {
                // Uri.fromParts builds a tel: URI from the raw number; a device with no dialer
                // throws ActivityNotFoundException, which becomes a toast.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", provider.getContactNumber(), null)));
            } catch (ActivityNotFoundException e) {
                AppUtils.showToast(this, "Dialing not supported");
            }
        });
        try {
            // The description details are a JSON array of strings, and each string becomes one
            // bullet row.
            JSONArray rows = new JSONArray(provider.getDescriptionDetails());
            for (int i = 0; i < rows.length(); i++) addLine(llProvDescDetail, rows.getString(i));
            // The availability is a JSON array of objects with day, from_time and to_time; for
            // example, {day: 2, from_time: "09:00", to_time: "17:00"} becomes Monday's label
            // followed by "  09:00 - 17:00".
            JSONArray days = new JSONArray(provider.getAvailability());
            for (int i = 0; i < days.length(); i++) {
                JSONObject day = days.getJSONObject(i);
                addLine(llProvAvail, dayName(day.getInt("day")) + "  " + day.getString("from_time") + " - " + day.getString("to_time"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The view count is posted only when online and without a progress dialog; offline, the
        // view is simply not counted.
        if (AppUtils.isNetworkAvailable(this))
            RetrofitHandler.executeRetrofit(this, ApiClient.getClient().create(ApiInterface.class)
                    .postProviderViews(provider.getPId(), PreferenceStorage.getKey("user_token")), "VIEWS", this, false);
    }

    private void addLine(LinearLayout parent, String text) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params; addView then attaches it.
        View line = getLayoutInflater().inflate(R.layout.layout_desc_single, parent, false);
        ((TextView) line.findViewById(R.id.tv_bullet)).setText(text);
        parent.addView(line);
    }

    /** Day 1 = Sunday ... 7 = Saturday (0 = all days). */
    private String dayName(int day) {
        // day indexes both arrays, so it must be 0 to 7. The text from the language section is
        // passed with the string resource as its fallback; for example, day 1 pairs the Sunday
        // text with R.string.txt_sunday.
        LanguageModel.Request_and_provider_list l = langReqProvData;
        String[] texts = {l.getLg6_all_days(), l.getLg6_sunday(), l.getLg6_monday(), l.getLg6_tuesday(), l.getLg6_wednesday(),
                l.getLg6_thursday(), l.getLg6_friday(), l.getLg6_saturday()};
        int[] fallbacks = {R.string.txt_all_days, R.string.txt_sunday, R.string.txt_monday, R.string.txt_tuesday, R.string.txt_wednesday,
                R.string.txt_thursday, R.string.txt_friday, R.string.txt_saturday};
        return AppUtils.cleanLangStr(this, texts[day], fallbacks[day]);
    }

    public void onViewClicked(View view) {
        Intent next;
        switch (view.getId()) {
            case R.id.ll_prov_chat:
                next = chatIntent();
                break;
            case R.id.ll_prov_edit:
                // finish() only marks this screen to close. The edit screen still starts below,
                // and pressing back from it skips this screen.
                next = new Intent(this, EditProviderActivity.class).putExtra("ProviderData", provider).putExtra("ViewType", viewType);
                finish();
                break;
            case R.id.ll_delete:
                // The dialog cannot be cancelled, so only yes or no dismisses it, and only yes
                // runs delete().
                new AlertDialog.Builder(this).setMessage(R.string.txt_provider_delete).setCancelable(false)
                        .setPositiveButton(AppUtils.cleanLangStr(this, commonData.getLg7_yes(), R.string.txt_yes), (dialog, which) -> delete())
                        .setNegativeButton(AppUtils.cleanLangStr(this, commonData.getLg7_no(), R.string.txt_no), null).show();
                // Returns without starting an activity, because the delete request is sent only
                // from the dialog.
                return;
            case R.id.tv_show_direction:
                next = new Intent(this, MapsGetDirections.class).putExtra("LATITUDE", provider.getLatitude()).putExtra("LONGITUDE", provider.getLongitude());
                break;
            case R.id.btn_book:
                next = new Intent(this, ProviderBookAppointment.class).putExtra("ProviderData", provider);
                break;
            case R.id.tv_comments:
                // The comments screen receives the provider's PId as its QuestionID extra.
                next = new Intent(this, QuestionsCommentsActivity.class).putExtra("QuestionID", provider.getPId());
                break;
            // Every id not listed above lands here, so a new clickable view needs its own case.
            default: // tv_reviews
                next = new Intent(this, ProviderReviewListActivity.class).putExtra("CatID", provider.getPId());
        }
        AppUtils.appStartIntent(this, next);
    }

    /** As ProviderAdapter's chat: subscribed users chat with the owner, others are shown the plans first. */
    private Intent chatIntent() {
        // With no stored token, the user is sent to log in first and no chat extras are set.
        if (PreferenceStorage.getKey("user_token") == null) return new Intent(this, MyLoginActivity.class);
        boolean subscribed = PreferenceStorage.getIntKey("user_subs_type") > 0;
        Intent chat = new Intent(this, subscribed ? ChatDetailActivity.class : GoToSubscriptionActivity.class);
        chat.putExtra(AppConstants.chatFrom, provider.getProviderId());
        chat.putExtra(AppConstants.chatUsername, provider.getUsername());
        chat.putExtra(AppConstants.chatImg, provider.getProfileImg());
        // Only the plans screen gets the FromPage extra; the chat screen gets just the contact
        // extras.
        if (!subscribed) chat.putExtra("FromPage", "CHAT");
        return chat;
    }

    private void delete() {
        if (AppUtils.isNetworkAvailable(this)) {
            // Clears any earlier progress dialog before showing the one for this request.
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(this, null, null);
            // Unlike the view post, the delete also sends the stored language.
            RetrofitHandler.executeRetrofit(this, ApiClient.getClient().create(ApiInterface.class).deleteProviderData(provider.getPId(),
                    PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE")), "DeleteProviderData", this, false);
        } else {
            AppUtils.showToast(this, AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
        }
    }

    /** VIEWS: the count shown goes up by this view; DeleteProviderData: back to the list, which reloads. */
    @Override
    public void onSuccess(Object data, boolean isLoadMore, String flag) {
        // Adds one to the count from the extra rather than reading the server's count; for
        // example, "7" shows as 8. Every other key is the delete, which closes the screen.
        if (flag.equals("VIEWS")) tvViews.setText(getString(R.string.txt_views, String.valueOf(Integer.parseInt(provider.getViews()) + 1)));
        else finish();
    }

    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {
    }

    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {
    }
}
