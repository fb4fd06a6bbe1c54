/*
 * A Picasso transformation that crops the centred square of the image and draws it clipped to a
 * circle.
 */
package in.ralvavel.upbeat.digital.viewwidgets;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/** Picasso transformation: the centred square of the image, cropped to a circle. */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square; for a 400x300 image, size is 300 and the crop starts at
        // x=50, y=0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // createBitmap can return the source itself when nothing needs cropping, and recycling it
        // then would destroy the square too.
        if (square != source) source.recycle();
        // A bitmap may report a null config, so ARGB_8888 is used, which keeps the corners outside
        // the circle transparent.
        Bitmap.Config config = square.getConfig() != null ? square.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = Bitmap.createBitmap(size, size, config);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        // The square has been drawn into the result, so it is no longer needed.
        square.recycle();
        return result;
    }

    @Override
    public String key() {
        // A constant key makes Picasso's cache treat every use as the same transformation, which
        // holds because the class has no parameters.
        return "circle";
    }
}
