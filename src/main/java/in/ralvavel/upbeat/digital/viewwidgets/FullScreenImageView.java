package in.ralvavel.upbeat.digital.viewwidgets;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.R;

/** Shell: one image, zoomable; nothing starts it yet. */
public class FullScreenImageView extends AppCompatActivity {
    TouchImageView ivImageFullscreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        ButterKnife.bind(this);
    }
}
