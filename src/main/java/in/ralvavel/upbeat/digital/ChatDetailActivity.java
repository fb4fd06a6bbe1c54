package in.ralvavel.upbeat.digital;

import android.support.v7.app.AppCompatActivity;

/** Shell: the provider-channel conversation; comes with the chat issue. */
public class ChatDetailActivity extends AppCompatActivity {
}
