package in.ralvavel.upbeat.digital;

import android.support.v7.app.AppCompatActivity;

/** Shell: the request form (title, description rows, location, date, time, amount; CreateRequestData) comes with the requests issue. */
public class CreateRequestActivity extends AppCompatActivity {
}
