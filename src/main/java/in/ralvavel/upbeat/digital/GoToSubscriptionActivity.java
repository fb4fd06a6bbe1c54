package in.ralvavel.upbeat.digital;

import android.support.v7.app.AppCompatActivity;

/** Shell: points the user to the plans (extra FromPage); comes with the subscriptions issue. */
public class GoToSubscriptionActivity extends AppCompatActivity {
}
