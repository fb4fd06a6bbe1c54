/*
 * At process start, readies preference storage, initialises the Facebook SDK, and writes an empty
 * JSON object for each language section not yet stored.
 */
package in.ralvavel.upbeat.digital;

import android.app.Application;

import com.facebook.FacebookSdk;

import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

public class DigitalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This has to run before the loop below, which reads and writes preferences.
        PreferenceStorage.init(this);
        FacebookSdk.sdkInitialize(this);
        // Until a language is chosen in the settings, each language section is an empty set of
        // texts (every label then shows its string resource); the screens read these sections
        // and do not expect them missing.
        for (String section : new String[]{CommonLangModel.common_used_texts, CommonLangModel.navigation, CommonLangModel.dashboard,
                CommonLangModel.logout, CommonLangModel.sign_up, CommonLangModel.profile, CommonLangModel.request_and_provider_list,
                CommonLangModel.subscription}) {
            // Only missing sections are written, so texts of a language already chosen survive a
            // restart.
            if (PreferenceStorage.getKey(section) == null) PreferenceStorage.setKey(section, "{}");
        }
    }
}
