/*
 * Lets the user book one free slot of a provider. On create it loads the provider's availability
 * into a list. The location field opens MapActivity, which hands the place back through
 * onLocationSet, and the book button sends the chosen slot, place and notes. Both requests go
 * through call() with a key that onSuccess switches on: PROVIDERAVAIL for the slots and
 * BOOKPROVIDER for the booking. latitude stays null until a place is set, and the book check
 * relies on that.
 */
package in.ralvavel.upbeat.digital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.adapters.ProviderBookAvailAdapter;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.EmptyData;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderAvailableTimings;
import in.ralvavel.upbeat.digital.datamodel.ProviderListData;
import in.ralvavel.upbeat.digital.interfaces.OnSetMyLocation;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

import retrofit2.Call;

/** Books one of a provider's free slots (extra ProviderData) at a place picked in MapActivity, with notes. */
public class ProviderBookAppointment extends BaseAppCompatActivity implements OnSetMyLocation, RetrofitHandler.RetrofitResHandler {
    /** Where MapActivity hands the chosen place back (through OnSetMyLocation). */
    public static Context mContext;
    TextView tvAvailableTime, tvTxtLocation, tvChooseLocation, tvTxtNotes;
    RecyclerView rvAvailabletime;
    EditText etLocation, etNotes;
    Button btnBook;
    ProviderListData.ProviderList provider;
    ProviderBookAvailAdapter adapter;
    String latitude, longitude;
    LanguageModel.Request_and_provider_list langReqProvData = new LanguageModel().new Request_and_provider_list();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_book_appointment);
        ButterKnife.bind(this);
        // The static handle now points at this screen, the latest one created, so a place chosen
        // on the map comes back here.
        mContext = this;
        langReqProvData = langSection(CommonLangModel.request_and_provider_list, LanguageModel.Request_and_provider_list.class, langReqProvData);
        // The ProviderData extra is required: the title, the availability request and the booking
        // all read it.
        provider = getIntent().getParcelableExtra("ProviderData");
        setToolBarTitle(provider.getTitle());
        tvTxtLocation.setText(AppUtils.cleanLangStr(this, langReqProvData.getLg6_location(), R.string.txt_location));
        btnBook.setBackgroundColor(appColor);
        rvAvailabletime.setLayoutManager(new LinearLayoutManager(this));
        // The token is read from storage for each request rather than kept in a field, so every
        // call uses the current stored value.
        call(ApiClient.getClient().create(ApiInterface.class).getProviderAvailability(provider.getPId(), PreferenceStorage.getKey("user_token")), "PROVIDERAVAIL");
    }

    /** Sends the call under the handler's key, or tells that the device is offline. */
    private void call(Call<?> call, String key) {
        if (AppUtils.isNetworkAvailable(this)) {
            // The progress dialog appears only on the online path; offline, only the toast is
            // shown.
            ProgressDlg.showProgressDialog(this, null, null);
            RetrofitHandler.executeRetrofit(this, call, key, this, false);
        } else {
            AppUtils.showToast(this, AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
        }
    }

    @Override
    public void onLocationSet(String lat, String lng, String address) {
        latitude = lat;
        longitude = lng;
        // The address goes only into the text field; the coordinates are kept for the booking and
        // for reopening the map at the same point.
        etLocation.setText(address);
    }

    /** The location field opens MapActivity; the book button books the chosen slot once a slot and a place are chosen. */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.et_location) {
            // Passes the current place back to the map so it can open there; on the first visit
            // latitude and longitude are still null.
            AppUtils.appStartIntent(this, new Intent(this, MapActivity.class).putExtra("From", "BOOK_APPOINTMENT").putExtra("Latitude", latitude)
                    .putExtra("Longitude", longitude).putExtra("Address", etLocation.getText().toString()));
            return;
        }
        ProviderAvailableTimings.Availability_detail slot = null;
        // Scans every row, so if more than one is marked "1" the last one wins. Without an
        // adapter, because availability has not loaded yet, no slot is found.
        if (adapter != null) for (ProviderAvailableTimings.Availability_detail a : adapter.availList) if ("1".equals(a.getIs_selected())) slot = a;
        // The slot is checked before the place, so with neither chosen only the slot message
        // shows.
        if (slot == null) AppUtils.showToast(this, getString(R.string.err_choose_slot));
        else if (latitude == null) AppUtils.showToast(this, AppUtils.cleanLangStr(this, langReqProvData.getLg6_location_addres(), R.string.err_txt_addr));
        else call(ApiClient.getClient().create(ApiInterface.class).postBookProvider(provider.getPId(), slot.getService_date(), slot.getService_time(),
                etLocation.getText().toString(), latitude, longitude, etNotes.getText().toString(), PreferenceStorage.getKey("user_token")), "BOOKPROVIDER");
    }

    /** PROVIDERAVAIL: the free slots; BOOKPROVIDER: booked, back to the provider. */
    @Override
    public void onSuccess(Object data, boolean isLoadMore, String flag) {
        if (flag.equals("PROVIDERAVAIL")) {
            // The adapter is kept in a field because the book button reads its availList to find
            // the selected slot.
            adapter = new ProviderBookAvailAdapter(this, ((ProviderAvailableTimings) data).getData().getAvailability_detail());
            rvAvailabletime.setAdapter(adapter);
        } else {
            // Any other key is BOOKPROVIDER: the server's message is shown and the screen closes.
            AppUtils.showToast(this, ((EmptyData) data).getResponseHeader().getResponseMessage());
            finish();
        }
    }

    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {
    }

    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {
    }
}
