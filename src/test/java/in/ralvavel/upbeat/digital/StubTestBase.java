package in.ralvavel.upbeat.digital;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stub server on a free port and points the app's ApiClient at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestBase {
    protected StubServer server;

    @Before
    public void startStubServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("upbeat.api.url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopStubServer() {
        // Runs what is left, e.g. ButterKnife's re-enabling of clicks, so the next test can click.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("upbeat.api.url");
    }

    /** Runs the main looper (where Retrofit answers arrive) until done holds, for at most 10 s. */
    public static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("Timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Signs in through MyLoginActivity's form and waits until the session is stored. */
    public static void signIn(String email, String password) {
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("login", () -> PreferenceStorage.getKey("user_token") != null);
    }
}
