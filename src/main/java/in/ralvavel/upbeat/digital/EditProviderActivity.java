package in.ralvavel.upbeat.digital;

import android.content.Context;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderData;

/**
 * Shell: editing a provider (extra ProviderData; EditProvideInfoFragment, EditProvideAvailFragment;
 * UpdateProviderData); comes with the providers issue. Nothing posts yet.
 */
public class EditProviderActivity extends BaseAppCompatActivity {
    /** Where MapActivity hands the chosen place back (through OnSetMyLocation). */
    public static Context mContext;
    public LanguageModel.Request_and_provider_list langReqProvData = new LanguageModel().new Request_and_provider_list();
    public ProviderData providerData = new ProviderData();

    public void postDataToServer() {
    }
}
