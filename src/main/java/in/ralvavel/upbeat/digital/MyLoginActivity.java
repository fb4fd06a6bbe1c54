package in.ralvavel.upbeat.digital;

import android.support.v7.app.AppCompatActivity;

/** Login and sign-up (filled in the next commit). */
public class MyLoginActivity extends AppCompatActivity {
}
