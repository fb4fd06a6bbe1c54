/*
 * Saves a picture of the dashboard as it looks once the stub server has answered. The app starts
 * through the base class's `launch`, the test waits until the request list has rows, and then the
 * whole window is drawn into a bitmap and written out as a PNG.
 */
package in.ralvavel.upbeat.digital;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host does here: the stub server on localhost, MainActivity under
 * Robolectric (location access granted, as a user would), then saves what the screen shows to
 * target/screenshot-dashboard.png. Not part of the test run; see README "Start the app".
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppLauncher extends StubTestBase {

    @Test
    public void startDashboard() throws Exception {
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.rv_requests_list);
        // Without this wait the picture could show an empty list, since the rows arrive from the
        // server asynchronously.
        waitUntil("the request list", () -> list.getAdapter().getItemCount() > 0);
        // Runs remaining main-thread work so the fresh rows are laid out before drawing.
        idle();
        View screen = main.getWindow().getDecorView();
        // Sized to the window's decor view, whose size follows the screen set in @Config.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this drawing produce real pixels instead of a blank bitmap.
        screen.draw(new Canvas(bitmap));
        // Relative path, so the file lands under the directory the tests are run from.
        File file = new File("target/screenshot-dashboard.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
