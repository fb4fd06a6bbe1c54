/*
 * Collects a request, checks it and posts it through RetrofitHandler. Description rows are added
 * to and removed from llDescParent and renumbered after every change. The location comes back from
 * MapActivity through onLocationSet, which also sets the coordinates, and date and time come from
 * pickers. onSubmit gathers the fields, runs the checks in order, stops at the first failure, and
 * hands the cleaned values to save. save, from() and the tag test in onSuccess are the points a
 * subclass changes to reuse the form.
 */
package in.ralvavel.upbeat.digital;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.EmptyData;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.fragments.DatePickerFragment;
import in.ralvavel.upbeat.digital.interfaces.OnSetMyLocation;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

import java.util.Locale;

import org.json.JSONArray;

/**
 * The request form: title, description rows (sent as a JSON array of strings), location picked in
 * MapActivity, date, time and expected fee. EditRequestActivity fills the same form and updates.
 */
public class CreateRequestActivity extends BaseAppCompatActivity implements OnSetMyLocation, RetrofitHandler.RetrofitResHandler {
    /** Where MapActivity hands the chosen place back (through OnSetMyLocation). */
    public static Context mContext;
    @BindView(R.id.tv_txt_title)
    TextView tvTxtTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.ll_desc_parent)
    LinearLayout llDescParent;
    @BindView(R.id.tv_txt_location)
    TextView tvTxtLocation;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.tv_txt_date)
    TextView tvTxtDate;
    @BindView(R.id.et_date)
    EditText etDate;
    @BindView(R.id.tv_txt_time)
    TextView tvTxtTime;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.tv_txt_amount)
    TextView tvTxtAmount;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * null until MapActivity calls onLocationSet; submit refuses while latitude is null.
     */
    String latitude, longitude;
    LanguageModel.Request_and_provider_list requestAndProviderList = new LanguageModel().new Request_and_provider_list();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_request);
        ButterKnife.bind(this);
        // Static, so MapActivity reaches the latest form through it.
        mContext = this;
        requestAndProviderList = langSection(CommonLangModel.request_and_provider_list, LanguageModel.Request_and_provider_list.class, requestAndProviderList);
        setToolBarTitle(getString(R.string.txt_create_request));
        tvTxtTitle.setText(AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_title(), R.string.txt_title));
        tvTxtLocation.setText(AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_location(), R.string.txt_location));
        tvTxtDate.setText(AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_date(), R.string.txt_date));
        tvTxtTime.setText(AppUtils.cleanLangStr(this, commonData.getLg7_time(), R.string.txt_time));
        tvTxtAmount.setText(AppUtils.cleanLangStr(this, commonData.getLg7_price(), R.string.txt_price));
        btnSubmit.setText(AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_submit(), R.string.txt_submit));
        btnSubmit.setBackgroundColor(appColor);
        // The form starts with one empty row, and numbering keeps at least one.
        addDescRow("");
    }

    /** One description row (layout_request_desc); "+" adds a row once this one has text. */
    void addDescRow(String text) {
        // Inflated against the parent for its layout params, but attached only by the addView
        // below.
        final View row = getLayoutInflater().inflate(R.layout.layout_request_desc, llDescParent, false);
        final EditText etDesc = row.findViewById(R.id.et_decs);
        etDesc.setText(text);
        // Tests this row's own text; only the last row shows "+", so the row checked is always the
        // newest one.
        row.findViewById(R.id.btn_desc_add).setOnClickListener(v -> {
            if (etDesc.getText().toString().trim().isEmpty())
                AppUtils.showToast(this, AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_please_enter_de(), R.string.err_txt_desc_empty));
            else addDescRow("");
        });
        // "−" is hidden on the last row, so the last row can never be removed and at least one row
        // always remains.
        row.findViewById(R.id.btn_desc_remove).setOnClickListener(v -> {
            llDescParent.removeView(row);
            numberDescRows();
        });
        llDescParent.addView(row);
        // Renumbering after the add moves "+" from the previous last row to this one.
        numberDescRows();
        etDesc.requestFocus();
    }

    /** Numbers the rows from 1; only the last row offers "+", the others "−". */
    private void numberDescRows() {
        // With three rows the labels end in 1, 2 and 3, rows 1 and 2 show "−", and row 3 shows
        // "+".
        int count = llDescParent.getChildCount();
        for (int i = 0; i < count; i++) {
            View row = llDescParent.getChildAt(i);
            ((TextView) row.findViewById(R.id.tv_txt_desc)).setText(AppUtils.cleanLangStr(this, requestAndProviderList.getLg6_desc(), R.string.txt_desc_pt) + " " + (i + 1));
            row.findViewById(R.id.btn_desc_add).setVisibility(i == count - 1 ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.btn_desc_remove).setVisibility(i == count - 1 ? View.GONE : View.VISIBLE);
        }
    }

    /** MapActivity's extra "From" that leads back here. */
    String from() {
        // A subclass returns another value so that MapActivity returns to it instead.
        return "CREATE_REQUEST";
    }

    @Override
    public void onLocationSet(String lat, String lng, String address) {
        latitude = lat;
        longitude = lng;
        // A picked place clears any red mark left by a failed submit.
        etLocation.setBackgroundResource(R.drawable.shape_rect_round_corner);
        etLocation.setText(address);
    }

    @OnClick({R.id.et_location, R.id.et_date, R.id.et_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_location:
                Intent intent = new Intent(this, MapActivity.class);
                // The current coordinates and address are passed along; on first use the
                // coordinates are null.
                intent.putExtra("From", from());
                intent.putExtra("Latitude", latitude);
                intent.putExtra("Longitude", longitude);
                intent.putExtra("Address", etLocation.getText().toString());
                AppUtils.appStartIntent(this, intent);
                break;
            case R.id.et_date:
                // The date field's tag is passed on as the preset when set, and "0" otherwise.
                String preset = etDate.getTag() == null ? "0" : etDate.getTag().toString();
                new DatePickerFragment(this, etDate, "0", false, preset, true).show(getFragmentManager(), getString(R.string.txt_date));
                break;
            case R.id.et_time:
                // A 24-hour picker starting at 09:00. Locale.ENGLISH keeps ASCII digits, so hour 7
                // minute 5 becomes "07:05", and submit later sends "07:05:00".
                new TimePickerDialog(this, (picker, hour, minute) -> etTime.setText(String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)),
                        9, 0, true).show();
                break;
        }
    }

    /** Marks the field and shows the message when the value is empty. */
    private boolean check(EditText field, String value, String langText, int fallback) {
        // No trimming happens here: the caller trims title and amount, while location, date and
        // time are taken as typed.
        boolean ok = value != null && !value.isEmpty();
        if (field != null)
            field.setBackgroundResource(ok ? R.drawable.shape_rect_round_corner : R.drawable.shape_rect_round_corner_red);
        if (!ok) AppUtils.showToast(this, AppUtils.cleanLangStr(this, langText, fallback));
        return ok;
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // Only trimmed, non-empty rows go into the array, so rows "a", "  " and "b" give
        // ["a","b"].
        JSONArray desc = new JSONArray();
        for (int i = 0; i < llDescParent.getChildCount(); i++) {
            String text = ((EditText) llDescParent.getChildAt(i).findViewById(R.id.et_decs)).getText().toString().trim();
            if (!text.isEmpty()) desc.put(text);
        }
        String title = etTitle.getText().toString().trim(), location = etLocation.getText().toString();
        String date = etDate.getText().toString(), time = etTime.getText().toString(), amount = etAmount.getText().toString().trim();
        // The && chain stops at the first failure, so only one message shows and later fields keep
        // their previous marking. The description count and latitude have no single field, so they
        // pass null and are only toasted.
        if (!(check(etTitle, title, requestAndProviderList.getLg6_title_cannot_be(), R.string.err_txt_title)
                && check(null, desc.length() > 0 ? "1" : "", requestAndProviderList.getLg6_please_enter_at(), R.string.err_txt_desc_atleast_1)
                && check(etLocation, location, requestAndProviderList.getLg6_location_addres(), R.string.err_txt_addr)
                && check(null, latitude, requestAndProviderList.getLg6_error_in_locati(), R.string.err_txt_latlng)
                && check(etDate, date, requestAndProviderList.getLg6_date_cannot_be_(), R.string.err_txt_date)
                && check(etTime, time, null, R.string.err_txt_time)
                && check(etAmount, amount, null, R.string.err_txt_amount))) return;
        // Checked only after validation, so an offline submit still marks bad fields first.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
            return;
        }
        ProgressDlg.showProgressDialog(this, null, null);
        // The date is converted by AppUtils.formatDateToServer, and seconds are appended to the
        // HH:mm time.
        save(ApiClient.getClient().create(ApiInterface.class), title, desc.toString(), location, AppUtils.formatDateToServer(date), time + ":00", amount);
    }

    /**
     * Package-private so a subclass can send an update instead; "CreateRequestData" is the tag
     * onSuccess tests.
     */
    void save(ApiInterface api, String title, String desc, String location, String date, String time, String amount) {
        RetrofitHandler.executeRetrofit(this, api.postCreateRequestData(title, desc, location, latitude, longitude, date, time, amount,
                PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE")), "CreateRequestData", this, false);
    }

    /** A new request: back to a freshly loaded dashboard; an update: back to the list that opened the form. */
    @Override
    public void onSuccess(Object data, boolean isLoadMore, String flag) {
        AppUtils.showToast(this, ((EmptyData) data).getResponseHeader().getResponseMessage());
        // Only a new request reopens MainActivity, and FLAG_ACTIVITY_CLEAR_TOP removes screens
        // above an existing MainActivity in the task. Any other flag just finishes.
        if (flag.equals("CreateRequestData"))
            AppUtils.appStartIntent(this, new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * A failure keeps the form as entered so it can be corrected and submitted again.
     */
    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {
    }

    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {
    }
}
