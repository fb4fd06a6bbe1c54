/*
 * An activity that shows one image, loaded with Picasso from the URL in the IMAGE_URL extra, in a
 * zoomable TouchImageView.
 */
package in.ralvavel.upbeat.digital.viewwidgets;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.R;

/** One image (the URL in the extra IMAGE_URL), pinch-zoomable. */
public class FullScreenImageView extends AppCompatActivity {
    public static final String IMAGE_URL = "ImageURL";
    @BindView(R.id.iv_image_fullscreen)
    TouchImageView ivImageFullscreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        // Binding has to follow setContentView so that the image view can be found.
        ButterKnife.bind(this);
        // The placeholder shows while the image loads and stays in place if loading fails.
        Picasso.with(this).load(getIntent().getStringExtra(IMAGE_URL)).placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder).into(ivImageFullscreen);
    }
}
