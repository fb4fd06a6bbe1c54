/*
 * Checks sign-up, a failed login and logout through MyLoginActivity and the drawer against the
 * stub server, verifying each time what the session in PreferenceStorage holds afterwards.
 */
package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

public class MyLoginActivityTest extends StubTestBase {

    @Test
    public void signUpThenLoginStoresTheSessionAndTheDrawerShowsTheName() {
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        // Switches the form from login to sign-up, which adds the name and phone fields.
        click(login, R.id.tv_switch_mode);
        type(login, R.id.et_name, "Nila Das");
        type(login, R.id.et_email, "nila@example.com");
        type(login, R.id.et_phone, "9000000001");
        type(login, R.id.et_password, "nila1234");
        click(login, R.id.btn_login);
        Intent next = awaitNext("dashboard");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored user_id must be the id the server gave the new account.
        assertEquals(server.db.byEmail("nila@example.com").id, PreferenceStorage.getIntKey("user_id"));
        assertEquals("nila@example.com", PreferenceStorage.getKey("USER_EMAIL"));
        // The dashboard is built from the very intent the login started, and its drawer must show
        // the new user's name.
        assertEquals("Nila Das", drawerName(Robolectric.buildActivity(MainActivity.class, next).setup().get()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        type(login, R.id.et_email, "asha@example.com");
        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        waitUntil("message", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // A failed login must leave no token stored and start no screen.
        assertNull(PreferenceStorage.getKey("user_token"));
        assertNull(next());
    }

    @Test
    public void logoutClearsTheSessionAndOpensTheLoginScreen() {
        signInAs("asha");
        drawer(launch(), R.id.nav_logout);
        // Logout waits for its confirmation dialog to be accepted.
        confirm();
        waitUntil("logout", () -> PreferenceStorage.getKey("user_token") == null);

        assertNull(PreferenceStorage.getKey("user_name"));
        // After the session is cleared, the login screen is started.
        assertEquals(MyLoginActivity.class.getName(), next().getComponent().getClassName());
    }
}
