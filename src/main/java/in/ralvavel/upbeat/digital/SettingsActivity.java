/*
 * Lists the server's languages and theme colours as radio buttons and applies what the user picks.
 * onCreate sends two requests in the current language, and onSuccess tells the answers apart by
 * flag: ColorSettingData fills rgColors and the first LanguageData fills rgLanguages. Picking a
 * colour stores it and restarts at once. Picking a language records it in chosenLanguage and
 * fetches that language's texts; the next LanguageData success saves them and restarts.
 * chosenLanguage is the only state linking a pick to its answer, and both failure callbacks reset
 * it.
 */
package in.ralvavel.upbeat.digital;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.datamodel.ColorSettingModel;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

/**
 * The server's languages and theme colours. A chosen language's sections are stored under their
 * CommonLangModel keys (and its code as MY_LANGUAGE), a chosen colour as AppTheme; then the app
 * starts again at the dashboard, as screens further back read both only when created.
 */
public class SettingsActivity extends BaseNavigationActivity implements RetrofitHandler.RetrofitResHandler {
    @BindView(R.id.rg_languages)
    RadioGroup rgLanguages;
    @BindView(R.id.rg_colors)
    RadioGroup rgColors;
    /**
     * Null while the next LanguageData answer is the list to show; holds a language code while
     * that answer is the chosen language's texts.
     */
    private String chosenLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setCurrentActivity(this);
        setToolBarTitle(AppUtils.cleanLangStr(this, navData.getLg3_settings(), R.string.txt_settings));
        // Offline, neither group is filled and the screen stays empty apart from the toast from
        // online().
        if (online()) {
            ProgressDlg.showProgressDialog(this, null, null);
            String language = PreferenceStorage.getKey("MY_LANGUAGE");
            // Both requests go out together and may answer in either order, which is why onSuccess
            // switches on the flag and not on arrival order.
            RetrofitHandler.executeRetrofit(this, api().getLanguageData(language), "LanguageData", this, false);
            RetrofitHandler.executeRetrofit(this, api().getColorSettings(language), "ColorSettingData", this, false);
        }
    }

    /**
     * Creates a new ApiInterface proxy from ApiClient.getClient() on every call.
     */
    private static ApiInterface api() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    private boolean online() {
        if (AppUtils.isNetworkAvailable(this)) return true;
        AppUtils.showToast(getApplicationContext(), AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
        return false;
    }

    /**
     * Adds one option whose click calls choose with value. The check must come after addView,
     * because RadioGroup gives a child without an id a generated one when it is added; before
     * that, getId() is View.NO_ID.
     */
    private RadioButton addChoice(final RadioGroup group, String name, final String value, boolean current) {
        RadioButton button = new RadioButton(this);
        button.setText(name);
        button.setPadding(0, 16, 0, 16);
        // The listener fires on every tap, so tapping the option that is already checked still
        // stores and restarts, or reloads the language.
        button.setOnClickListener(v -> choose(group, value));
        group.addView(button);
        if (current) group.check(button.getId());
        return button;
    }

    /**
     * rgColors is recognised by reference; any other group is treated as the language group.
     */
    private void choose(RadioGroup group, String value) {
        if (group == rgColors) {
            // Stored before restart() so that MainActivity and every screen after it read the new
            // value.
            PreferenceStorage.setKey("AppTheme", value);
            restart();
        } else if (online()) {
            chosenLanguage = value;
            ProgressDlg.showProgressDialog(this, null, null);
            RetrofitHandler.executeRetrofit(this, api().getLanguageData(value), "LanguageData", this, false);
        }
    }

    @Override
    public void onSuccess(Object data, boolean isLoadMore, String flag) {
        if (flag.equals("ColorSettingData")) {
            // color_code must be a string Color.parseColor accepts, such as #1E88E5, because each
            // label is drawn in its own colour. The stored AppTheme is matched ignoring case, so
            // #ff0000 checks an option coded #FF0000.
            for (ColorSettingModel.Color_list colour : ((ColorSettingModel) data).getData().getColor_list())
                addChoice(rgColors, colour.getColor_name(), colour.getColor_code(), colour.getColor_code().equalsIgnoreCase(PreferenceStorage.getKey("AppTheme")))
                        .setTextColor(Color.parseColor(colour.getColor_code()));
            return;
        }
        LanguageModel.Data texts = ((LanguageModel) data).getData();
        // This branch handles the first LanguageData answer after onCreate, or any answer after a
        // failure reset. It only lists the languages and marks the stored MY_LANGUAGE, compared
        // case-sensitively.
        if (chosenLanguage == null) {
            for (LanguageModel.Language language : texts.getLanguage_list())
                addChoice(rgLanguages, language.getLanguage_name(), language.getLanguage_code(), language.getLanguage_code().equals(PreferenceStorage.getKey("MY_LANGUAGE")));
            return;
        }
        // Each section is stored as JSON under its CommonLangModel key. MY_LANGUAGE is written
        // only after all the sections.
        Gson gson = new Gson();
        PreferenceStorage.setKey(CommonLangModel.common_used_texts, gson.toJson(texts.getCommon_used_texts()));
        PreferenceStorage.setKey(CommonLangModel.navigation, gson.toJson(texts.getNavigation()));
        PreferenceStorage.setKey(CommonLangModel.dashboard, gson.toJson(texts.getDashboard()));
        PreferenceStorage.setKey(CommonLangModel.logout, gson.toJson(texts.getLogout()));
        PreferenceStorage.setKey(CommonLangModel.sign_up, gson.toJson(texts.getSign_up()));
        PreferenceStorage.setKey(CommonLangModel.profile, gson.toJson(texts.getProfile()));
        PreferenceStorage.setKey(CommonLangModel.request_and_provider_list, gson.toJson(texts.getRequest_and_provider_list()));
        PreferenceStorage.setKey(CommonLangModel.subscription, gson.toJson(texts.getSubscription()));
        PreferenceStorage.setKey("MY_LANGUAGE", chosenLanguage);
        restart();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TASK together with NEW_TASK drops every activity in the task, so each
     * screen is created again. finish() ends this one as well.
     */
    private void restart() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppUtils.appStartIntent(this, intent);
        finish();
    }

    /** RetrofitHandler has shown the server's message; the language stays as it was. */
    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {
        // Clearing the pick makes the next LanguageData answer count as the language list again,
        // not as texts to save.
        chosenLanguage = null;
    }

    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {
        // Same reset as for a failed response, so a request that never arrived cannot be saved
        // later as a choice.
        chosenLanguage = null;
    }
}
