/*
 * Works only in onCreate and keeps no state. It finishes whether or not a maps app accepted the
 * intent, so its own screen is never left open.
 */
package in.ralvavel.upbeat.digital;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import in.ralvavel.upbeat.digital.utils.AppUtils;

/** Directions to the point in the extras LATITUDE, LONGITUDE: hands a geo: intent to the device's maps app and closes. */
public class MapsGetDirections extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: extras 12.9 and 77.6 give "12.9,77.6", used both as the geo: position and as
        // the query, as in geo:12.9,77.6?q=12.9,77.6.
        String point = getIntent().getStringExtra("LATITUDE") + "," + getIntent().getStringExtra("LONGITUDE");
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point)));
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(this, getString(R.string.txt_no_maps_app));
        }
        finish();
    }
}
