package in.ralvavel.upbeat.digital;

import android.support.v7.app.AppCompatActivity;

/** Shell: directions to the point in the extras LATITUDE, LONGITUDE; comes with a later issue. */
public class MapsGetDirections extends AppCompatActivity {
}
