/*
 * Shared base for the Robolectric tests. Before each test it starts a new StubServer and publishes
 * its URL in the upbeat.api.url system property. After each test it drains the main looper, stops
 * the server and clears the property. The steps rest on a few primitives: waitUntil pumps the main
 * looper until a condition holds, and click idles after each click. next reads the last started
 * intent and builds its activity, and row lays a RecyclerView out so a row's view exists. Higher
 * steps such as signing in, picking a place or accepting a request chain these in the order the
 * screens need.
 */
package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.ralvavel.upbeat.digital.adapters.RequestAdapter;
import in.ralvavel.upbeat.digital.datamodel.RequestListData;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.viewwidgets.SwipeRevealLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.Requests;
import stubserver.StubServer;

/** Starts the stub server on a free port and points the app's ApiClient at it; the steps the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestBase {
    /**
     * The tests find this seed request by this title in every list.
     */
    static final String TAP = "Fix a leaking kitchen tap"; // seed request 1, by Asha
    /**
     * A new server is created per test; tests read and change its requests and accounts directly.
     */
    protected StubServer server;

    @Before
    public void startStubServer() throws Exception {
        // Port 0 lets the system choose a free port, which getPort then reports for the URL.
        server = StubServer.start(0);
        System.setProperty("upbeat.api.url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopStubServer() {
        // Runs what is left, e.g. ButterKnife's re-enabling of clicks, so the next test can click.
        idle();
        server.stop();
        // Cleared so no later test keeps pointing at a stopped server.
        System.clearProperty("upbeat.api.url");
    }

    /** Runs the main looper (where Retrofit answers arrive) until done holds, for at most 10 s. */
    public static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs queued main-looper tasks, including answers posted from network threads;
            // the sleep gives those threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            // fail throws, so the loop always ends, either on success or after the deadline.
            if (System.currentTimeMillis() > end) fail("Timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /** Signs in through MyLoginActivity's form and waits until the session is stored. */
    public static void signIn(String email, String password) {
        // Without this removal, a token left by an earlier sign-in would end the wait at once.
        PreferenceStorage.removeKey("user_token"); // so the wait below is for this session
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("login", () -> PreferenceStorage.getKey("user_token") != null);
    }

    // ---- steps ----

    /** Signs in as a seed user (name@example.com, name1234). */
    static void signInAs(String name) {
        signIn(name + "@example.com", name + "1234");
    }

    /** The dashboard, location access granted as a user would. */
    static MainActivity launch() {
        // Granted before the activity is built, so the dashboard finds location access already
        // allowed when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static RecyclerView dashboard() {
        // Each call builds a new dashboard whose list is empty until the server answers, so
        // callers look rows up with row(list, title).
        return launch().findViewById(R.id.rv_requests_list);
    }

    /** The categories tab, once it lists the seed's five categories. */
    static RecyclerView categories(MainActivity main) {
        main.mainViewpager.setCurrentItem(1);
        RecyclerView list = main.findViewById(R.id.rv_categorylist);
        waitUntil("categories", () -> list.getAdapter().getItemCount() == 5);
        return list;
    }

    static ProvideActivity category(String id) {
        // Builds the provider list as if opened from a category: CatID picks the category,
        // SubCatID is left empty and CATNAME is fixed.
        Intent intent = new Intent().putExtra("CatID", id).putExtra("SubCatID", "").putExtra("CATNAME", "Services");
        return Robolectric.buildActivity(ProvideActivity.class, intent).setup().get();
    }

    /** Category 1's services, once both show: the electrician, then Ravi's plumber (newest first). */
    static ProvideActivity services() {
        ProvideActivity list = category("1");
        waitUntil("providers", () -> list.mAdapter.getItemCount() == 2);
        return list;
    }

    static ProviderDetailActivity plumber(ProvideActivity services) {
        // Position 1 is the plumber because the electrician, being newer, is listed first.
        return followCard(row(services.rvProvidersList, 1), ProviderDetailActivity.class);
    }

    static RequestDetailActivity openFromDashboard(String title) {
        return openCard(row(dashboard(), title), RequestDetailActivity.class);
    }

    /** Ravi, once subscribed, accepts TAP from the dashboard's detail screen. */
    static void raviAcceptsTap(StubServer server) {
        // The subscription is set on the server's account before the sign-in that follows.
        server.accounts.setSubscription("ravi@example.com", 1);
        signInAs("ravi");
        RequestDetailActivity detail = openFromDashboard(TAP);
        click(detail, R.id.btn_request_accept);
        waitUntil("accepted", detail::isFinishing);
    }

    static Menu menu(Activity screen) {
        return ((NavigationView) screen.findViewById(R.id.navigation_view)).getMenu();
    }

    /** The user name in the drawer's header. */
    static String drawerName(Activity screen) {
        return text(((NavigationView) screen.findViewById(R.id.navigation_view)).getHeaderView(0), R.id.input_username);
    }

    static void drawer(Activity screen, int item) {
        // performIdentifierAction triggers the item as a tap would, so the drawer's selection
        // listener runs.
        menu(screen).performIdentifierAction(item, 0);
    }

    /** Taps the drawer item on a new dashboard and builds the screen it starts. */
    static <T extends Activity> T fromDrawer(int item, Class<T> type) {
        drawer(launch(), item);
        return next(type);
    }

    /** The device loses its network (false) or has it again (true). */
    static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; otherwise a connected Wi-Fi network is reported.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then idles the main looper (ButterKnife lets the next click through only then). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Clicks (idling) and returns the intent of the screen started last. */
    static Intent started(View view) {
        click(view);
        // getNextStartedActivity takes the intent off the queue, so each start is read once, and
        // null means nothing was started.
        return next();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    /** Lays the list out 1000 high, scrolls it to its end and lets the second pass after which paging asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        // Scrolling 100000 pixels is far beyond any seed list, so the list lands on its last row.
        // idleFor then moves the looper clock one second, so delayed work runs.
        layOut(list, 1000).scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static RecyclerView layOut(RecyclerView list, int height) {
        // Measuring with zero specs and then laying out at a fixed size makes the RecyclerView
        // create and bind its row views; before layout it has none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, height);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Laying out 5000 high leaves room for every row of a seed-sized list.
        // findViewHolderForAdapterPosition finds only rows that were bound.
        return layOut(list, 5000).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Swipes the row open to show its actions. */
    static View swipe(View row) {
        ((SwipeRevealLayout) row).open(false);
        return row;
    }

    /** Waits until the request list shows a row titled title and returns that row's view. */
    static View row(RecyclerView list, String title) {
        // A one-element array because the lambda cannot assign a local; when titles repeat, the
        // last match wins.
        int[] at = {-1};
        waitUntil(title, () -> {
            // This works only for lists backed by a RequestAdapter.
            List<RequestListData.RequestList> rows = ((RequestAdapter) list.getAdapter()).itemsData;
            for (int i = 0; i < rows.size(); i++) if (title.equals(rows.get(i).getTitle())) at[0] = i;
            return at[0] >= 0;
        });
        return row(list, at[0]);
    }

    /** The intent of the screen the app started last. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent awaitNext(String what) {
        Intent[] next = new Intent[1];
        // Assigning inside the condition keeps the intent that ended the wait.
        waitUntil(what, () -> (next[0] = next()) != null);
        return next[0];
    }

    /** Builds the screen of intent, checking its class. */
    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // Checking the class first makes a wrong screen fail with both class names instead of a
        // later cast error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Builds the screen the app started last, checking its class. */
    static <T extends Activity> T next(Class<T> type) {
        return start(type, next()).get();
    }

    /** As next, then idles the main looper. */
    static <T extends Activity> T follow(Class<T> type) {
        T screen = next(type);
        // Idling after the build lets work the new screen posted during setup run before the
        // caller reads it.
        idle();
        return screen;
    }

    /** Taps the row's card and builds the screen it starts. */
    static <T extends Activity> T openCard(View row, Class<T> type) {
        // Unlike followCard, the tap is not followed by idling.
        row.findViewById(R.id.card_view).performClick();
        return next(type);
    }

    /** As openCard, idling after the tap and after the build. */
    static <T extends Activity> T followCard(View row, Class<T> type) {
        click(row.findViewById(R.id.card_view));
        return follow(type);
    }

    /** Fills the description's first row, adds a second row and fills it. */
    static void describe(LinearLayout rows, String first, String second) {
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_decs)).setText(first);
        // Adding appends a second row at index 1, which is why the second text goes there.
        rows.getChildAt(0).findViewById(R.id.btn_desc_add).performClick();
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_decs)).setText(second);
    }

    /** Opens MapActivity from the form's location field, searches typed (the geocoder finds the place) and chooses it. */
    static void pickPlace(Activity form, String typed, String line, double latitude, double longitude) {
        click(form, R.id.et_location);
        MapActivity map = next(MapActivity.class);
        Address place = new Address(Locale.ENGLISH);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        place.setAddressLine(0, line);
        // The shadow geocoder is given this single address, which the map returns for the search
        // whatever text was typed.
        shadowOf(map.geocoder).setFromLocation(Collections.singletonList(place));
        type(map, R.id.et_search_address, typed);
        click(map, R.id.btn_search_address);
        click(map, R.id.btn_choose_place);
    }

    static void pickTime(View field, int hour, int minute) {
        click(field);
        // The time field shows a TimePickerDialog. The time is set on it, and its positive button
        // confirms the choice.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Opens the field's checkbox dialog, checks the named entry and presses Done. */
    static void choose(Activity screen, int field, String name) {
        click(screen, field);
        // The dialog may show only after its list loads, so the wait is for a showing AlertDialog.
        waitUntil("dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Laid out 2000 high so every entry exists as a child; entries are CheckBox views matched
        // by their label.
        RecyclerView items = layOut(dialog.findViewById(R.id.rv_categorylist), 2000);
        for (int i = 0; i < items.getChildCount(); i++)
            if (((CheckBox) items.getChildAt(i)).getText().toString().equals(name)) items.getChildAt(i).performClick();
        dialog.findViewById(R.id.btn_done).performClick();
    }

    /** Presses Yes on the showing confirmation. */
    static void confirm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from newest to oldest and presses the first AlertDialog still
        // showing, skipping dismissed ones.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                click(((AlertDialog) shown.get(i)).getButton(DialogInterface.BUTTON_POSITIVE));
                return;
            }
        fail("no confirmation shown");
    }

    /** Marks the request accepted (status "1") or completed ("2") by the acceptor's id. */
    static void accepted(Requests.Request request, String status, int acceptor) {
        // Writes the server's record directly, without going through any screen.
        request.status = status;
        request.acceptorId = acceptor;
    }
}
