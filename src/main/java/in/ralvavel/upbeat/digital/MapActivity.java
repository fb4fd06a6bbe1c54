package in.ralvavel.upbeat.digital;

import android.support.v7.app.AppCompatActivity;

/** Shell: picks a place and hands it back through OnSetMyLocation (extras From, Latitude, Longitude, Address); comes with a later issue. */
public class MapActivity extends AppCompatActivity {
}
