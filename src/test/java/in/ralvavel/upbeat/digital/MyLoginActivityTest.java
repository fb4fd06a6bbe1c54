package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

public class MyLoginActivityTest extends StubTestBase {

    private static void type(MyLoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void signUpThenLoginStoresTheSessionAndTheDrawerShowsTheName() {
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_switch_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the next click through ButterKnife's debouncing
        type(login, R.id.et_name, "Nila Das");
        type(login, R.id.et_email, "nila@example.com");
        type(login, R.id.et_phone, "9000000001");
        type(login, R.id.et_password, "nila1234");
        login.findViewById(R.id.btn_login).performClick();
        Intent[] next = new Intent[1];
        waitUntil("dashboard", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);

        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(server.db.byEmail("nila@example.com").id, PreferenceStorage.getIntKey("user_id"));
        assertEquals("nila@example.com", PreferenceStorage.getKey("USER_EMAIL"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        assertEquals("Nila Das", ((TextView) drawer.getHeaderView(0).findViewById(R.id.input_username)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        type(login, R.id.et_email, "asha@example.com");
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("message", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertNull(PreferenceStorage.getKey("user_token"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheSessionAndOpensTheLoginScreen() {
        signIn("asha@example.com", "asha1234");
        MainActivity main = MainActivityTest.launch();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("logout", () -> PreferenceStorage.getKey("user_token") == null);

        assertNull(PreferenceStorage.getKey("user_name"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
