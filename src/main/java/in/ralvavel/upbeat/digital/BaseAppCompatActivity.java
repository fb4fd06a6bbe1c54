/*
 * Base for screens that show a back arrow in a support action bar tinted with a stored theme
 * colour. onCreate loads two language sections from PreferenceStorage through langSection, keeping
 * the built-in defaults when nothing usable is stored, then enables the arrow and applies the
 * colour. onResume reapplies the colour. Subclasses call super.onCreate before reading appColor,
 * commonData or dashboardData, and the location helpers return a cached position without
 * requesting updates.
 */
package in.ralvavel.upbeat.digital;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.google.gson.Gson;

import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

/**
 * Base of the back-arrow screens: the action bar with a back arrow in the theme colour, the stored
 * language texts, and the device's last known position.
 */
public class BaseAppCompatActivity extends AppCompatActivity {
    /**
     * Empty defaults, replaced in onCreate only when a stored section parses.
     */
    public LanguageModel.Common_used_texts commonData = new LanguageModel().new Common_used_texts();
    public LanguageModel.Dashboard dashboardData = new LanguageModel().new Dashboard();
    /**
     * Set before the first onCreate returns and refreshed on every resume; subclasses tint their
     * own views from it.
     */
    public int appColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonData = langSection(CommonLangModel.common_used_texts, LanguageModel.Common_used_texts.class, commonData);
        dashboardData = langSection(CommonLangModel.dashboard, LanguageModel.Dashboard.class, dashboardData);
        // Needs a theme that gives the activity a support action bar; getSupportActionBar returns
        // null otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applyAppTheme();
    }

    /** The theme colour is read again on resume, so a colour chosen meanwhile shows here too. */
    @Override
    protected void onResume() {
        super.onResume();
        applyAppTheme();
    }

    private void applyAppTheme() {
        try {
            // Color.parseColor accepts only a colour string such as "#3F51B5" and fails on
            // anything else, including a missing value; either way the catch falls back to
            // colorPrimary.
            appColor = Color.parseColor(PreferenceStorage.getKey("AppTheme"));
        } catch (Exception e) {
            appColor = getResources().getColor(R.color.colorPrimary);
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(appColor));
    }

    /** A stored language section, or the given default when none (or a broken one) is stored. */
    static <T> T langSection(String key, Class<T> type, T fallback) {
        try {
            // Gson returns null for null or empty input and throws on malformed JSON; both cases
            // end in the fallback, so callers never get null.
            T section = new Gson().fromJson(PreferenceStorage.getKey(key), type);
            return section != null ? section : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    public void setToolBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the arrow enabled in onCreate; finishing returns to whatever screen
        // is below.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** null while the position is unknown or location permission is missing. */
    public String getLatitude() {
        Location location = lastLocation();
        return location == null ? null : String.valueOf(location.getLatitude());
    }

    public String getLongitude() {
        Location location = lastLocation();
        return location == null ? null : String.valueOf(location.getLongitude());
    }

    private Location lastLocation() {
        // Only coarse location is checked, and a missing permission is not requested here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return null;
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers; the first one holding a cached fix
        // wins, with no comparison of age or accuracy.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) return location;
        }
        return null;
    }
}
