/*
 * Lets the user settle on a place, kept as three strings (latitude, longitude, address) that start
 * from the Latitude, Longitude and Address extras and are redrawn by showPlace after each change.
 * A typed address goes to the Geocoder, and its result reaches onAddresses, which applies it on
 * the UI thread. The current position comes from lastLocation and is reverse-geocoded for an
 * address line. Choosing the place hands the three strings to the screen that target picks from
 * the From extra, then closes.
 */
package in.ralvavel.upbeat.digital;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.ralvavel.upbeat.digital.interfaces.OnSetMyLocation;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import java.util.List;
import java.util.Locale;

/**
 * Picks a place: by address through the Geocoder, or the current position. The place goes back
 * through OnSetMyLocation to the screen named by the extra "From", which keeps itself in a static
 * mContext (as AdvancedSearchActivity does).
 */
public class MapActivity extends AppCompatActivity {
    @BindView(R.id.et_search_address)
    EditText etSearchAddress;
    @BindView(R.id.tv_chosen_place)
    TextView tvChosenPlace;
    @BindView(R.id.btn_search_address)
    Button btnSearchAddress;
    @BindView(R.id.btn_current_location)
    Button btnCurrentLocation;
    @BindView(R.id.btn_choose_place)
    Button btnChoosePlace;

    /**
     * Built once in onCreate, so every lookup uses the device's default locale.
     */
    Geocoder geocoder;
    /**
     * The chosen place. All three stay null until an extra or a lookup sets them, and
     * btn_choose_place will not hand on a place while any of them is null.
     */
    String latitude, longitude, address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        setTitle(AppUtils.cleanLangStr(this, "", R.string.txt_location));
        geocoder = new Geocoder(this, Locale.getDefault());
        // An absent extra gives null, so showPlace then shows the prompt to choose a location.
        latitude = getIntent().getStringExtra("Latitude");
        longitude = getIntent().getStringExtra("Longitude");
        address = getIntent().getStringExtra("Address");
        showPlace();
    }

    private void showPlace() {
        // Example: with address "Main St", latitude "12.9" and longitude "77.6", the text is "Main
        // St" on one line and "12.9, 77.6" below it.
        tvChosenPlace.setText(address == null || latitude == null ? getString(R.string.txt_choose_location)
                : address + "\n" + latitude + ", " + longitude);
    }

    /**
     * Overwrites all three fields from place. An Address with no address line (max index -1) takes
     * fallbackText instead, which is the typed search text or the "lat, lng" pair.
     */
    private void setPlace(Address place, String fallbackText) {
        latitude = String.valueOf(place.getLatitude());
        longitude = String.valueOf(place.getLongitude());
        address = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : fallbackText;
        showPlace();
    }

    /**
     * Both geocoding paths end here. The view changes are posted with runOnUiThread because the
     * API 33 listener is not tied to the UI thread.
     */
    private void onAddresses(final List<Address> addresses, final String fallbackText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null list stands for a failed lookup (see the catch below) and an empty one
                // for no match. Both only show a toast and keep the earlier place.
                if (addresses == null || addresses.isEmpty())
                    AppUtils.showToast(MapActivity.this, getString(R.string.txt_place_not_found));
                else
                    setPlace(addresses.get(0), fallbackText);
            }
        });
    }

    @OnClick({R.id.btn_search_address, R.id.btn_current_location, R.id.btn_choose_place})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search_address:
                final String text = etSearchAddress.getText().toString().trim();
                // A blank field sends no lookup at all.
                if (text.isEmpty()) break;
                // From API 33 the listener form of getFromLocationName is used. Older devices call
                // the blocking form on this thread, and any exception becomes the "not found"
                // toast by passing null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    geocoder.getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(List<Address> addresses) {
                            onAddresses(addresses, text);
                        }
                    });
                } else {
                    try {
                        onAddresses(geocoder.getFromLocationName(text, 1), text);
                    } catch (Exception e) {
                        onAddresses(null, text);
                    }
                }
                break;
            case R.id.btn_current_location:
                // Null when there is neither a system fix under fine-location permission nor a
                // stored position; see lastLocation.
                Location location = lastLocation();
                if (location == null) {
                    AppUtils.showToast(this, getString(R.string.err_txt_enable_permission));
                    break;
                }
                // Built by hand so the coordinates survive even when reverse geocoding fails or
                // finds nothing. Only the first address line of a match is copied.
                Address here = new Address(Locale.getDefault());
                here.setLatitude(location.getLatitude());
                here.setLongitude(location.getLongitude());
                try {
                    List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) here.setAddressLine(0, found.get(0).getAddressLine(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: at 12.5, 77.25 with no address line found, address becomes "12.5,
                // 77.25".
                setPlace(here, location.getLatitude() + ", " + location.getLongitude());
                break;
            case R.id.btn_choose_place:
                // Guards a press made before any place has been set.
                if (latitude == null || longitude == null || address == null) {
                    AppUtils.showToast(this, getString(R.string.err_txt_addr));
                    break;
                }
                // target gives null for an unknown From value or a screen that isn't an
                // OnSetMyLocation. The place is then dropped, but the screen still closes.
                OnSetMyLocation target = target(getIntent().getStringExtra("From"));
                if (target != null) target.onLocationSet(latitude, longitude, address);
                finish();
                break;
        }
    }

    /** The last known position, or the one stored at start; null without permission or fix. */
    private Location lastLocation() {
        // Without fine-location permission the system lookup is skipped, and only the stored
        // position can be used.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are asked, in the order returned. The first one with a cached
            // fix wins, even if another provider holds a newer one.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) return location;
            }
        }
        // The stored fallback needs both keys; if either is missing the result is null.
        if (PreferenceStorage.getKey("MY_LATITUDE") == null || PreferenceStorage.getKey("MY_LONGITUDE") == null) return null;
        // The provider name only labels a position read from preferences.
        Location stored = new Location("stored");
        stored.setLatitude(Double.parseDouble(PreferenceStorage.getKey("MY_LATITUDE")));
        stored.setLongitude(Double.parseDouble(PreferenceStorage.getKey("MY_LONGITUDE")));
        return stored;
    }

    /**
     * Maps the From extra to that screen's static mContext, which holds whichever instance last
     * stored itself there. Any other value, null included, gives null.
     */
    private static OnSetMyLocation target(String from) {
        Context context = null;
        if ("ADVANCED_SEARCH".equals(from)) context = AdvancedSearchActivity.mContext;
        else if ("CREATE_PROVIDER".equals(from)) context = CreateProviderActivity.mContext;
        else if ("EDIT_PROVIDER".equals(from)) context = EditProviderActivity.mContext;
        else if ("CREATE_REQUEST".equals(from)) context = CreateRequestActivity.mContext;
        else if ("EDIT_REQUEST".equals(from)) context = EditRequestActivity.mContext;
        else if ("BOOK_APPOINTMENT".equals(from)) context = ProviderBookAppointment.mContext;
        // instanceof is false for null, so an unset mContext also gives null.
        return context instanceof OnSetMyLocation ? (OnSetMyLocation) context : null;
    }
}
