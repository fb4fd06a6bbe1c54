/*
 * Runs provider creation as two fragments placed in the window's content area, sharing one
 * ProviderData object held by this activity. The first step is shown without a back-stack entry,
 * and gotoNext adds the second on the back stack. Back therefore returns from step two to step
 * one, and back from step one closes the screen. The fragments call validateData and
 * validatePhoneNum to check fields, and postDataToServer sends providerData.getFields() through
 * RetrofitHandler; success closes the activity, while failures leave the form open.
 */
package in.ralvavel.upbeat.digital;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.EditText;

import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.EmptyData;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderData;
import in.ralvavel.upbeat.digital.fragments.CreateProvideAvailFragment;
import in.ralvavel.upbeat.digital.fragments.CreateProvideInfoFragment;
import in.ralvavel.upbeat.digital.interfaces.OnSetMyLocation;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

import retrofit2.Call;

/** Creating a provider in two steps (CreateProvideInfoFragment, then CreateProvideAvailFragment), posted as CreateProviderData. */
public class CreateProviderActivity extends BaseAppCompatActivity implements OnSetMyLocation, RetrofitHandler.RetrofitResHandler {
    /** Where MapActivity hands the chosen place back (through OnSetMyLocation). */
    public static Context mContext;
    /**
     * Built-in defaults, replaced in onCreate when a stored section parses.
     */
    public LanguageModel.Request_and_provider_list requestAndProviderList = new LanguageModel().new Request_and_provider_list();
    /**
     * The one object whose fields saveCall posts; it lives as long as the activity, so both steps
     * see the same instance.
     */
    public ProviderData providerData = new ProviderData();
    /**
     * Kept so map results reach the first step even while the second step is shown.
     */
    CreateProvideInfoFragment infoFragment;
    String saveTag = "CreateProviderData";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestAndProviderList = langSection(CommonLangModel.request_and_provider_list, LanguageModel.Request_and_provider_list.class, requestAndProviderList);
        // firstStep and saveCall are package-private and can be overridden to reuse this flow with
        // another first step or request.
        infoFragment = firstStep();
        // The fragment is given the activity before it is shown.
        infoFragment.myCreateProvideInfoFragment(this);
        showStep(infoFragment, false);
    }

    CreateProvideInfoFragment firstStep() {
        // Static, so it holds the latest instance until another one replaces it.
        mContext = this;
        setToolBarTitle(getString(R.string.txt_create_provider));
        return new CreateProvideInfoFragment();
    }

    void showStep(Fragment step, boolean canGoBack) {
        // No layout is set, so each step replaces whatever occupies android.R.id.content.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(android.R.id.content, step);
        if (canGoBack) transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onLocationSet(String latitude, String longitude, String address) {
        infoFragment.setLocationData(latitude, longitude, address);
    }

    /** False, with the message and the field marked, when the value is empty. */
    public boolean validateData(EditText field, String value, String message) {
        // Trimmed before the test, so a value of only spaces fails just like null or empty.
        return mark(field, value != null && !value.trim().isEmpty(), message);
    }

    public boolean validatePhoneNum(EditText field, String value, String message) {
        // matches() tests the whole string: an optional "+" then 7 to 15 digits. "+12345678"
        // passes, and "123-4567" fails on the hyphen. value must not be null.
        return mark(field, value.matches("\\+?\\d{7,15}"), message);
    }

    private boolean mark(EditText field, boolean valid, String message) {
        // field may be null, in which case only the message is shown.
        if (field != null) field.setBackgroundResource(valid ? R.drawable.shape_rect_round_corner : R.drawable.shape_rect_round_corner_red);
        if (!valid) AppUtils.showToast(this, message);
        return valid;
    }

    public void gotoNext() {
        // A new second step each time, so its own input starts empty.
        CreateProvideAvailFragment step = new CreateProvideAvailFragment();
        step.myCreateProvideAvailFragment(this);
        showStep(step, true);
    }

    public void postDataToServer() {
        if (AppUtils.isNetworkAvailable(this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(this, null, null);
            // Not a load-more, so the handler treats it as an ordinary request.
            RetrofitHandler.executeRetrofit(this, saveCall(ApiClient.getClient().create(ApiInterface.class)), saveTag, this, false);
        } else {
            AppUtils.showToast(this, AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
        }
    }

    Call<EmptyData> saveCall(ApiInterface api) {
        return api.createProvider(providerData.getFields(), PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE"));
    }

    @Override
    public void onSuccess(Object data, boolean isLoadMore, String flag) {
        // Shows the server's message, then closes the screen.
        AppUtils.showToast(this, ((EmptyData) data).getResponseHeader().getResponseMessage());
        finish();
    }

    // RetrofitHandler has shown the server's message; the form stays for a correction.
    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {
    }

    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {
    }
}
