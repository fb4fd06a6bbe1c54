package in.ralvavel.upbeat.digital;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/** Shell: the request form (title, description rows, location, date, time, amount; CreateRequestData) comes with the requests issue. */
public class CreateRequestActivity extends AppCompatActivity {
    /** Where MapActivity hands the chosen place back (through OnSetMyLocation). */
    public static Context mContext;
}
