package in.ralvavel.upbeat.digital;

import android.support.v7.app.AppCompatActivity;

/** Shell: rating and review of a provider (extra PID; POSTRatingsProvider); comes with the bookings issue. */
public class RateProviderActivity extends AppCompatActivity {
}
