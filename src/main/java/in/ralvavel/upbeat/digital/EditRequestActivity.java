package in.ralvavel.upbeat.digital;

import android.support.v7.app.AppCompatActivity;

/** Shell: edits a request (extras RequestData, ViewType; UpdateRequestData); comes with the requests issue. */
public class EditRequestActivity extends AppCompatActivity {
}
