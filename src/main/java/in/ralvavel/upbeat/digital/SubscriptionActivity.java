package in.ralvavel.upbeat.digital;

import android.support.v7.app.AppCompatActivity;

/** Shell: the plans and subscribing (extra FromPage); comes with the subscriptions issue. */
public class SubscriptionActivity extends AppCompatActivity {
}
