/*
 * Checks the dashboard, MainActivity: its list of the server's open requests, the categories tab
 * opening a category's providers, recreation, the drawer's fallback titles, paging when the
 * network drops and comes back, and the toast shown on resuming offline. network(false) and
 * network(true) switch connectivity between steps.
 */
package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Requests;

public class MainActivityTest extends StubTestBase {

    @Test
    public void startsOnTheDashboardListingTheServersRequests() {
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.rv_requests_list);
        waitUntil("requests", () -> list.getAdapter().getItemCount() == 3); // the seed's open requests
        assertEquals("Photographer for a birthday party", text(row(list, 0), R.id.tv_request_title));
        // With the permission already settled, the permission panel stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.layout_permission_check).getVisibility());
    }

    @Test
    public void categoriesTabListsTheServersCategoriesAndOneOpensItsProviders() {
        // Taps the second category, which must start ProvideActivity with its id and name and an
        // empty subcategory.
        row(categories(launch()), 1).performClick();
        Intent next = next();
        assertEquals(ProvideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("CatID"));
        assertEquals("", next.getStringExtra("SubCatID"));
        assertEquals("Education", next.getStringExtra("CATNAME"));
    }

    @Test
    public void rotatedTheDashboardListsTheRequestsAgain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreating the screen, as a rotation does, must bring the list back filled.
        main.recreate(); // its tabs' pages come back too
        RecyclerView list = main.get().findViewById(R.id.rv_requests_list);
        // Right after recreation the list can still have no adapter, so that is checked before the
        // count.
        waitUntil("requests", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void withNoDrawerTextsStoredTheDrawerShowsItsOwnTitles() {
        // Removed before launch, so the drawer must use the app's own string resources.
        PreferenceStorage.removeKey(CommonLangModel.navigation);
        MainActivity main = launch();
        assertEquals(main.getString(R.string.txt_dashboard), menu(main).findItem(R.id.nav_dashboard).getTitle().toString());
    }

    @Test
    public void aNextPageThatFoundNoNetworkLoadsOnTheNextScroll() {
        for (int i = 0; i < 8; i++) { // 11 open requests
            Requests.Request request = server.requests.add(2);
            request.title = "Job " + i;
            // Each extra request carries an empty JSON list as its description.
            request.description = "[]";
            request.date = "2027-01-20";
        }
        RecyclerView list = dashboard();
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        network(false);
        // Offline, the scroll to the end must not leave a loading row behind.
        scrollToEnd(list);
        assertEquals(10, list.getAdapter().getItemCount()); // no loading row left
        network(true);
        // Scrolling back to the top makes the next scroll to the end a fresh scroll that triggers
        // the load.
        list.scrollBy(0, -100000);
        scrollToEnd(list);
        // The 11th row must be a real request row carrying a title, not the loading row.
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 11 && row(list, 10).findViewById(R.id.tv_request_title) != null);
    }

    @Test
    public void comingBackOfflineSaysToTurnOnTheInternet() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        network(false);
        // Resuming while offline is what brings up the turn-on-the-internet toast.
        main.pause().resume();
        String enable = main.get().getString(R.string.txt_enable_internet);
        waitUntil("toast", () -> enable.equals(ShadowToast.getTextOfLatestToast()));
    }
}
