/*
 * Reuses the provider creation flow for editing by overriding its first step, the step after it
 * and the save call. firstStep reads the provider from the "ProviderData" extra, records this
 * activity in mContext and sets the save tag. gotoNext and saveCall both use that provider, so
 * they depend on firstStep having run before them.
 */
package in.ralvavel.upbeat.digital;

import android.content.Context;

import in.ralvavel.upbeat.digital.datamodel.EmptyData;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderListData;
import in.ralvavel.upbeat.digital.fragments.CreateProvideInfoFragment;
import in.ralvavel.upbeat.digital.fragments.EditProvideAvailFragment;
import in.ralvavel.upbeat.digital.fragments.EditProvideInfoFragment;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import retrofit2.Call;

/** Editing a provider (extra ProviderData): the creation steps filled from it, EditProvideInfoFragment then EditProvideAvailFragment; UpdateProviderData. */
public class EditProviderActivity extends CreateProviderActivity {
    /** Where MapActivity hands the chosen place back (through OnSetMyLocation). */
    public static Context mContext;
    public LanguageModel.Request_and_provider_list langReqProvData;
    public ProviderListData.ProviderList provider;

    @Override
    CreateProvideInfoFragment firstStep() {
        mContext = this;
        langReqProvData = requestAndProviderList;
        // If the extra is missing, provider stays null, and gotoNext and saveCall then fail when
        // they use it.
        provider = getIntent().getParcelableExtra("ProviderData");
        saveTag = "UpdateProviderData";
        setToolBarTitle(getString(R.string.txt_edit_provider));
        return new EditProvideInfoFragment();
    }

    @Override
    public void gotoNext() {
        EditProvideAvailFragment step = new EditProvideAvailFragment();
        step.myCreateProvideAvailFragment(this, provider);
        showStep(step, true);
    }

    @Override
    Call<EmptyData> saveCall(ApiInterface api) {
        // Sends the provider's id with the fields gathered in providerData, plus the stored user
        // token and language.
        return api.updateProvider(provider.getPId(), providerData.getFields(), PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE"));
    }
}
