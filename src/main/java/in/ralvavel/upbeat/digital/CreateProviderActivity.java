package in.ralvavel.upbeat.digital;

import android.content.Context;
import android.widget.EditText;

import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderData;

/**
 * Shell: creating a provider in two steps (CreateProvideInfoFragment, CreateProvideAvailFragment;
 * CreateProviderData); comes with the providers issue. Nothing validates or posts yet.
 */
public class CreateProviderActivity extends BaseAppCompatActivity {
    /** Where MapActivity hands the chosen place back (through OnSetMyLocation). */
    public static Context mContext;
    public LanguageModel.Request_and_provider_list requestAndProviderList = new LanguageModel().new Request_and_provider_list();
    public ProviderData providerData = new ProviderData();

    public boolean validateData(EditText field, String value, String message) {
        return false;
    }

    public boolean validatePhoneNum(EditText field, String value, String message) {
        return false;
    }

    public void gotoNext() {
    }

    public void postDataToServer() {
    }
}
