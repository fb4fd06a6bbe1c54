/*
 * End-to-end tests of the signed-in user's profile, profile picture and settings screens against
 * the stub server. Each test signs in, reaches the screen through the navigation drawer and waits
 * for server data before acting. The settings tests pick a radio choice, then start the activity
 * the app asks to restart into and check that the choice shows there.
 */
package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.ActionBarContainer;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.viewwidgets.FullScreenImageView;

public class AccountSettingsTest extends StubTestBase {

    /**
     * Opens the profile as Asha and returns once the name field has been filled from the server's
     * reply, since the other fields arrive with it.
     */
    private static MyProfileActivity openProfile() {
        signInAs("asha");
        MyProfileActivity profile = fromDrawer(R.id.nav_my_profile, MyProfileActivity.class);
        waitUntil("profile", () -> text(profile, R.id.et_profile_name).length() > 0);
        return profile;
    }

    @Test
    public void profileShowsTheServersDataAndSavingItUpdatesTheServerAndTheDrawer() {
        MyProfileActivity profile = openProfile();
        assertEquals("Asha Menon", text(profile, R.id.et_profile_name));
        assertEquals("asha@example.com", text(profile, R.id.tv_profile_email));
        assertEquals("9876543210", text(profile, R.id.et_profile_phone));

        EditText name = profile.findViewById(R.id.et_profile_name);
        // A lone space must count as no name, so the check works on trimmed text.
        name.setText(" ");
        profile.findViewById(R.id.btn_profile_save).performClick();
        assertEquals("Please enter your name", name.getError().toString());
        idle(); // lets the next click through ButterKnife's debouncing

        name.setText("Asha M. Menon");
        type(profile, R.id.et_profile_phone, "9000000009");
        // Uses the base class's click helper, unlike the direct performClick above, for the real
        // save that reaches the server.
        click(profile, R.id.btn_profile_save);
        // The stored user name changes only after the server has accepted the save, so it marks
        // the point where server and drawer can be checked.
        waitUntil("saved", () -> "Asha M. Menon".equals(PreferenceStorage.getKey("user_name")));
        assertEquals("Asha M. Menon", server.db.byEmail("asha@example.com").name);
        assertEquals("9000000009", server.db.byEmail("asha@example.com").phone);
        assertEquals("9000000009", PreferenceStorage.getKey("USER_PHONE"));
        // The drawer header must pick up the new name without the profile screen being reopened.
        assertEquals("Asha M. Menon", drawerName(profile));
    }

    @Test
    public void tappingTheProfilePictureOpensThatImageFullScreen() {
        MyProfileActivity profile = openProfile();
        profile.findViewById(R.id.iv_profile_img).performClick();
        Intent next = next();
        assertEquals(FullScreenImageView.class.getName(), next.getComponent().getClassName());
        assertEquals("https://media.example/app/asha.jpg", next.getStringExtra(FullScreenImageView.IMAGE_URL));
        // Builds the full-screen activity from the very intent the profile sent, to prove the URL
        // extra is enough to show an image.
        FullScreenImageView full = Robolectric.buildActivity(FullScreenImageView.class, next).setup().get();
        assertNotNull(((ImageView) full.findViewById(R.id.iv_image_fullscreen)).getDrawable());
    }

    /** Opens the settings from the dashboard's drawer, taps choice index of a group, and starts the screen the app restarts at. */
    private static MainActivity choose(int group, int choices, int index) {
        SettingsActivity settings = fromDrawer(R.id.nav_settings, SettingsActivity.class);
        RadioGroup list = settings.findViewById(group);
        // The choices arrive asynchronously, so the tap waits until the group holds exactly the
        // expected number of buttons.
        waitUntil("choices", () -> list.getChildCount() == choices);
        list.getChildAt(index).performClick();
        // Choosing restarts the app; the intent it sends is started here so assertions run on the
        // rebuilt dashboard.
        return start(MainActivity.class, awaitNext("restart")).get();
    }

    @Test
    public void choosingTheSecondLanguageShowsItsTextsInTheDrawerAndOnTheDashboard() {
        // Index 1 of the two languages is expected to store the code "hi".
        MainActivity main = choose(R.id.rg_languages, 2, 1);
        assertEquals("hi", PreferenceStorage.getKey("MY_LANGUAGE"));
        Menu menu = menu(main);
        // Menu positions 1 and 8 are the profile and settings items; their titles come from the
        // chosen language's texts.
        assertEquals("मेरी प्रोफ़ाइल", menu.getItem(1).getTitle().toString());
        assertEquals("सेटिंग्स", menu.getItem(8).getTitle().toString());
        assertEquals("डैशबोर्ड", main.getSupportActionBar().getTitle().toString());
        assertEquals("स्थान की पहुँच", text(main, R.id.tv_loc_text));
    }

    @Test
    public void choosingAThemeColourColoursTheDashboardAndABackArrowScreen() throws Exception {
        // Index 1 of the five colour choices is expected to be this blue.
        MainActivity main = choose(R.id.rg_colors, 5, 1);
        int blue = Color.parseColor("#1565C0");
        assertEquals(blue, ((ColorDrawable) main.findViewById(R.id.tb_toolbar).getBackground()).getColor());
        // The reviews screen stands in for any screen with a back arrow, whose bar is the window's
        // action bar rather than a toolbar in the layout.
        Activity reviews = Robolectric.buildActivity(ProviderReviewListActivity.class).setup().get();
        ActionBarContainer bar = reviews.findViewById(android.support.v7.appcompat.R.id.action_bar_container);
        // The container's background field is private, so reflection is the only way the test can
        // read the colour set on it.
        Field background = ActionBarContainer.class.getDeclaredField("mBackground"); // the window action bar's own colour
        background.setAccessible(true);
        assertEquals(blue, ((ColorDrawable) background.get(bar)).getColor());
    }
}
