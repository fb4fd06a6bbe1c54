/*
 * Shows an image scaled to fit and centred in the view, with the user's pinch zoom and one-finger
 * panning applied on top. The pinch listener keeps `scale` and the `zoom` matrix in step, and
 * touch moves add translations to the same matrix. `applyMatrix` rebuilds the final matrix
 * whenever the drawable, the view size or the zoom changes: fit first, then `zoom`.
 */
package in.ralvavel.upbeat.digital.viewwidgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** Image fitted to the view; pinch zooms (1x to 4x), one finger pans while zoomed. */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    /**
     * Holds only the user's zoom and pan, in view coordinates; the fit to the view is rebuilt
     * separately each time, so this never needs to know the drawable's size.
     */
    private final Matrix zoom = new Matrix();
    /**
     * `scale` is the product of all applied pinch factors, kept between 1 and MAX_SCALE;
     * `lastX`/`lastY` hold the previous touch position so a move can be turned into a pan
     * distance.
     */
    private float scale = 1f, lastX, lastY;
    private final ScaleGestureDetector detector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the step so the running scale stays within 1..MAX_SCALE; e.g. at scale 3
                // a factor of 2 becomes min(2, 4/3) ≈ 1.33, giving exactly 4, and at scale 1.5 a
                // factor of 0.5 becomes 1/1.5, giving 1.
                float f = Math.max(1f / scale, Math.min(d.getScaleFactor(), MAX_SCALE / scale));
                scale *= f;
                zoom.postScale(f, f, d.getFocusX(), d.getFocusY());
                // Snaps back once the scale is within rounding of 1; the reset also drops any pan,
                // so an unzoomed image always returns to the plain fit-centre position.
                if (scale < 1.001f) {
                    scale = 1f;
                    zoom.reset();
                }
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        detector.onTouchEvent(e);
        // Pans only with a single finger, only while zoomed in, and never during a pinch, so
        // finger movement inside a scale gesture is not also counted as a drag.
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1 && scale > 1f && !detector.isInProgress()) {
            zoom.postTranslate(e.getX() - lastX, e.getY() - lastY);
            applyMatrix();
        }
        // Recorded on every event, including the first touch-down, so the first move's delta is
        // measured from where the finger landed.
        lastX = e.getX();
        lastY = e.getY();
        // Returning true keeps this view receiving the rest of the gesture, which both the
        // detector and the pan need.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The fit depends on the drawable's intrinsic size, so a new image needs a new matrix.
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit also depends on the view's size, which is 0 until first layout.
        applyMatrix();
    }

    // Fit-centre matrix followed by the user's zoom; zoom is null while the super constructor runs.
    private void applyMatrix() {
        Drawable d = getDrawable();
        // Without a drawable, a laid-out view or a positive intrinsic size there is nothing to
        // fit, and the rectangle mapping below would have no valid source.
        if (zoom == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Concatenated after the fit so the pinch focus points and pan distances, which are in
        // view coordinates, act on the already fitted image.
        m.postConcat(zoom);
        setImageMatrix(m);
    }
}
