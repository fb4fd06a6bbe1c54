package in.ralvavel.upbeat.digital;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/** Shell: edits a request (extras RequestData, ViewType; UpdateRequestData); comes with the requests issue. */
public class EditRequestActivity extends AppCompatActivity {
    /** Where MapActivity hands the chosen place back (through OnSetMyLocation). */
    public static Context mContext;
}
