/*
 * Covers service providers end to end against the stub server. It checks the category list ordered
 * by distance, the detail view that counts each opening, and the two-step create and edit forms
 * (an info step, then a days-and-dates step). It also checks deletion, subscriber-only call and
 * chat, paging offline then online, and the forms under a German locale and after recreation.
 * login sets the account's subscription flag on the server before signing in, and startCreating
 * uses a subscribed user to open the create form from category "5". fillInfo, setDay, pickDate and
 * monday then drive the two steps in order.
 */
package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import in.ralvavel.upbeat.digital.adapters.ProviderAdapter;
import in.ralvavel.upbeat.digital.datamodel.ProviderListData;
import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.Providers;

public class ProvidersTest extends StubTestBase {

    @Test
    public void aCategoryListsItsProvidersNearestFirstAndOneOpensInDetailCountingTheView() {
        PreferenceStorage.setKey("MY_LATITUDE", "9.96"); // beside the plumber, though the electrician is newer
        PreferenceStorage.setKey("MY_LONGITUDE", "76.29");
        click(row(categories(launch()), 0));
        ProvideActivity list = follow(ProvideActivity.class);
        waitUntil("providers", () -> list.mAdapter.getItemCount() == 2);
        assertEquals("Quick plumbing repairs", text(row(list.rvProvidersList, 0), R.id.tv_request_title));
        assertEquals("Home electrician", text(row(list.rvProvidersList, 1), R.id.tv_request_title));
        View card = row(list.rvProvidersList, 0).findViewById(R.id.card_view);
        list.mAdapter.notifyDataSetChanged(); // not laid out yet: a tap now is ignored
        // No screen may start from this tap.
        card.performClick();
        assertNull(next());

        ProviderDetailActivity detail = followCard(row(list.rvProvidersList, 0), ProviderDetailActivity.class);
        // Opening the detail adds one view on the server, and the label must show the same count
        // of 13.
        waitUntil("view counted", () -> text(detail.tvViews).equals("13 views"));
        assertEquals(13, server.providers.byId("1").views);
        assertEquals("Quick plumbing repairs", text(detail.tvProvTitle));
        // The second description entry becomes the second bullet row.
        assertEquals("Same-day visits", text(detail.llProvDescDetail.getChildAt(1), R.id.tv_bullet));
        assertEquals("Panampilly Nagar, Kochi", text(detail.tvProvLocation));
        // Each availability entry becomes its own row; the second row's text is the day name, two
        // spaces, then both times with seconds.
        assertEquals(3, detail.llProvAvail.getChildCount());
        assertEquals("Wednesday  09:00:00 - 18:00:00", text(detail.llProvAvail.getChildAt(1), R.id.tv_bullet));
        // Both dates are shown as day, abbreviated English month and year.
        assertEquals("01-Dec-2026 - 31-Dec-2027", text(detail.tvStartDate) + " - " + text(detail.tvEndDate));
    }

    @Test
    public void aSubscribedUserCreatesAProviderThatShowsInItsCategoryAndInMyServices() {
        CreateProviderActivity create = startCreating();
        fillInfo(create, "9000011111");
        // Moves to the days step, where the per-day rows and date fields exist.
        click(create, R.id.btn_provider_next);
        RecyclerView days = create.findViewById(R.id.rv_avail_parent);
        // The row's adapter position is the day number itself, which is stored as "day" in the
        // availability JSON checked below.
        setDay(days, 2, 8, 12); // Monday
        setDay(days, 4, 14, 18); // Wednesday
        pickDate(create, R.id.et_from_date, monday(0));
        // The range runs from a Monday to the Wednesday after it, so both chosen days fall inside
        // it.
        pickDate(create, R.id.et_to_date, monday(2));
        // Wednesday's row is not on screen when submitting, yet it must still be saved, as the
        // availability below shows.
        assertNull(layOut(days, 100).findViewHolderForAdapterPosition(4)); // a short screen: Wednesday's row is off it
        click(create, R.id.btn_provider_submit);
        waitUntil("created", create::isFinishing);

        // The new provider gets id "5", the next one after the four seeded ones.
        Providers.Provider made = server.providers.byId("5");
        assertEquals("House moving help", made.title);
        // The description rows are sent as a JSON array of strings.
        assertEquals("[\"Packing and loading\",\"Small truck available\"]", made.description);
        // The category and subcategory picked by name in their dialogs are sent as the ids "5" and
        // "10".
        assertEquals("5/10 Vyttila, Kochi 9000011111", made.categoryId + "/" + made.subcategoryId + " " + made.location + " " + made.contact);
        // Times are sent with seconds, and only the days switched on are included.
        assertEquals("[{\"day\":\"2\",\"from_time\":\"08:00:00\",\"to_time\":\"12:00:00\"},{\"day\":\"4\",\"from_time\":\"14:00:00\",\"to_time\":\"18:00:00\"}]",
                made.availability);
        ProvideActivity list = category("5");
        waitUntil("category", () -> list.mAdapter.getItemCount() == 1);
        assertEquals("House moving help", text(row(list.rvProvidersList, 0), R.id.tv_request_title));
        MyProviderListActivity mine = myServices(2); // and her Home electrician
        assertEquals("House moving help", text(row(mine.rvMyProviderList, 0), R.id.tv_request_title));
    }

    @Test
    public void anUnsubscribedUsersFabOpensThePlans() {
        login("asha", false);
        Intent next = started(category("1").findViewById(R.id.fab_provider));
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        // The plans screen is told it was opened from creating a provider.
        assertEquals("CREATE_PROVIDER", next.getStringExtra("FromPage"));
    }

    @Test
    public void theFormKeepsItsStepOnABadContactNumberNoDayOrDaysOutsideTheRange() {
        CreateProviderActivity create = startCreating();
        fillInfo(create, "12ab");
        click(create, R.id.btn_provider_next);
        assertEquals("Please enter a valid contact number", ShadowToast.getTextOfLatestToast());
        // A bad contact number keeps the form on the info step, so the days list has not been
        // created.
        assertNull(create.findViewById(R.id.rv_avail_parent));

        type(create, R.id.et_contact_no, "9000011111");
        click(create, R.id.btn_provider_next);
        // Tuesday to Wednesday: a Monday chosen later lies outside the range.
        pickDate(create, R.id.et_from_date, monday(1));
        pickDate(create, R.id.et_to_date, monday(2));
        click(create, R.id.btn_provider_submit);
        assertEquals("Please select an available day and time", ShadowToast.getTextOfLatestToast());
        setDay(create.findViewById(R.id.rv_avail_parent), 2, 9, 12); // Monday, outside Tuesday..Wednesday
        // Counting toasts shows that a new toast appeared rather than the earlier one remaining.
        int toasts = ShadowToast.shownToastCount();
        click(create, R.id.btn_provider_submit);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Please select an available day and time", ShadowToast.getTextOfLatestToast());
        // Still only the four seeded providers: nothing was created and the form stays open.
        assertEquals(4, server.providers.providers.size());
        assertFalse(create.isFinishing());
    }

    @Test
    public void theOwnerEditsAProviderFromMyServices() {
        login("asha", false);
        MyProviderListActivity mine = myServices(1);
        // Swiping the row reveals its edit and delete actions.
        click(swipe(row(mine.rvMyProviderList, 0)).findViewById(R.id.ll_prov_edit));
        EditProviderActivity edit = follow(EditProviderActivity.class);
        type(edit, R.id.et_title, "Maths tutor");
        click(edit, R.id.btn_provider_next);
        RecyclerView days = edit.findViewById(R.id.rv_avail_parent);
        // Wednesday starts switched on, so this click turns it off.
        click(days.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.switch_select)); // Wednesday off
        setDay(days, 6, 16, 18); // Friday on
        assertNull(layOut(days, 100).findViewHolderForAdapterPosition(6)); // a short screen: Friday's row is off it
        click(edit, R.id.btn_provider_submit);
        waitUntil("saved", edit::isFinishing);

        assertEquals("Maths tutor", server.providers.byId("3").title);
        MyProviderListActivity again = myServices(1);
        ProviderDetailActivity detail = followCard(row(again.rvMyProviderList, 0), ProviderDetailActivity.class);
        assertEquals("Maths tutor", text(detail.tvProvTitle));
        // The Monday slot the provider already had is kept and now comes before Friday.
        assertEquals("Monday  17:00:00 - 19:00:00", text(detail.llProvAvail.getChildAt(0), R.id.tv_bullet));
        assertEquals("Friday  16:00:00 - 18:00:00", text(detail.llProvAvail.getChildAt(1), R.id.tv_bullet));
        // Its owner sees the owner footer on the detail.
        assertEquals(View.VISIBLE, detail.llUserFooter.getVisibility());
    }

    @Test
    public void theOwnerDeletesFromMyServicesAndFromTheCategoryListAfterConfirming() {
        login("ravi", false);
        MyProviderListActivity mine = myServices(2);
        click(swipe(row(mine.rvMyProviderList, 0)).findViewById(R.id.ll_prov_delete)); // newest: Event photography
        confirm();
        // Deleting from My services removes the newest one, id "4", from the server.
        waitUntil("deleted", () -> server.providers.byId("4") == null);

        ProvideActivity list = services();
        // In the category list, the row the owner owns offers delete too.
        click(row(list.rvProvidersList, 1).findViewById(R.id.ll_prov_delete)); // Quick plumbing repairs
        confirm();
        // After the deletion the category list reloads, leaving only the other owner's provider.
        waitUntil("list reloaded", () -> server.providers.byId("1") == null && list.mAdapter.getItemCount() == 1);
        assertEquals("Home electrician", text(row(list.rvProvidersList, 0), R.id.tv_request_title));
    }

    @Test
    public void onSomeoneElsesProviderOnlySubscribersCallAndChatAndDirectionsGoToTheMapsApp() {
        login("asha", false);
        ProviderDetailActivity detail = plumber(services());
        // Without a subscription, call and the contact number are hidden.
        assertEquals(View.GONE, detail.llCall.getVisibility());
        assertEquals(View.GONE, detail.tvProvContact.getVisibility());
        Intent plans = started(detail.llProvChat);
        assertEquals(GoToSubscriptionActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("CHAT", plans.getStringExtra("FromPage"));
        // The directions tap starts MapsGetDirections, which in turn starts a geo: intent for the
        // provider's coordinates.
        Robolectric.buildActivity(MapsGetDirections.class, started(detail.tvShowDirection)).setup();
        assertEquals("geo:9.959,76.296?q=9.959,76.296", next().getDataString());

        // The same user, now subscribed, gets call, chat and booking.
        login("asha", true);
        detail = plumber(services());
        assertEquals("tel:9123456780", started(detail.llCall).getDataString());
        Intent chat = started(detail.llProvChat);
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2 Ravi Kumar", chat.getStringExtra(AppConstants.chatFrom) + " " + chat.getStringExtra(AppConstants.chatUsername));
        // Booking passes the whole provider as a parcelable, and the comments and reviews links
        // pass its id.
        assertEquals("1", ((ProviderListData.ProviderList) started(detail.btnBook).getParcelableExtra("ProviderData")).getPId());
        assertEquals("1", started(detail.tvComments).getStringExtra("QuestionID"));
        assertEquals("1", started(detail.tvReviews).getStringExtra("CatID"));
    }

    @Test
    public void scrollingToTheEndOfflineDropsTheLoadingRowAndOnlineTheNextPageFollows() {
        login("ravi", false);
        for (int i = 0; i < 9; i++) { // Ravi then has 11 services, 11 in category 1 too
            Providers.Provider p = new Providers.Provider();
            // Ids from 100 up keep clear of the seeded providers.
            p.id = 100 + i;
            p.ownerId = 2;
            p.title = "Odd job " + i;
            p.description = p.availability = "[]";
            p.categoryId = p.subcategoryId = "1";
            p.contact = "9123456780";
            p.location = "Kochi";
            p.startDate = "2026-12-01";
            p.endDate = "2027-12-31";
            server.providers.providers.add(p);
        }
        // Ten of the eleven fill the first page.
        MyProviderListActivity mine = myServices(10);
        nextPageOfflineThenOnline(mine.rvMyProviderList);
        ProvideActivity category = category("1");
        waitUntil("first page", () -> category.mAdapter.getItemCount() == 10);
        // The same offline-then-online paging is checked on the category list.
        nextPageOfflineThenOnline(category.rvProvidersList);
    }

    @Test
    public void removingTheFilledDescriptionBesideAnEmptyOneLeavesARowToTypeIn() {
        LinearLayout rows = startCreating().findViewById(R.id.ll_desc_parent);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_decs)).setText("Packing and loading");
        // Adds a second, empty row and then removes the filled first one.
        click(rows.getChildAt(0).findViewById(R.id.btn_desc_add));
        click(rows.getChildAt(0).findViewById(R.id.btn_desc_remove));
        assertEquals(1, rows.getChildCount());
        assertEquals("", text(rows.getChildAt(0), R.id.et_decs));
        // The empty row that remains keeps its add button, so typing can go on.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.btn_desc_add).getVisibility());
    }

    @Test
    @Config(qualifiers = "de")
    public void anEditOnADeviceInGermanReadsTheFormsEnglishDates() {
        login("asha", false);
        click(swipe(row(myServices(1).rvMyProviderList, 0)).findViewById(R.id.ll_prov_edit));
        EditProviderActivity edit = follow(EditProviderActivity.class);
        click(edit, R.id.btn_provider_next);
        // The stored start date shows with its English month abbreviation.
        assertEquals("01-Dec-2026", text(edit, R.id.et_from_date));
        click(edit, R.id.btn_provider_submit);
        waitUntil("saved", edit::isFinishing);
    }

    @Test
    public void rotatingTheCreateFormOnEitherStepBringsBackNoPickerWithoutItsField() {
        login("meera", true);
        click(category("5").findViewById(R.id.fab_provider));
        ActivityController<CreateProviderActivity> screen = start(CreateProviderActivity.class, next());
        // Idling lets the screen's pending work finish before each recreation.
        idle();
        screen.recreate(); // on the info step
        idle();
        fillInfo(screen.get(), "9000011111");
        click(screen.get(), R.id.btn_provider_next);
        // Opens the date picker just before the next recreation.
        click(screen.get(), R.id.et_from_date);
        screen.recreate(); // on the days step, with the date picker open
        idle();
        // After recreation no date picker may be showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            assertFalse(dialog instanceof DatePickerDialog && dialog.isShowing());
    }

    @Test
    public void rotatingTheEditFormOnEitherStepKeepsTheScreen() {
        login("asha", false);
        click(swipe(row(myServices(1).rvMyProviderList, 0)).findViewById(R.id.ll_prov_edit));
        ActivityController<EditProviderActivity> screen = start(EditProviderActivity.class, next());
        idle();
        screen.recreate(); // on the info step
        idle();
        click(screen.get(), R.id.btn_provider_next);
        screen.recreate();
        idle();
        // Recreating on the days step must leave the edit screen open.
        assertFalse(screen.get().isFinishing());
    }

    // ---- steps ----

    /** Scrolls the 10-row first page to its end with no network: the loading row (at 10) goes; then, online, the 11th row comes. */
    private static void nextPageOfflineThenOnline(RecyclerView list) {
        // A one-element array lets the observer report where rows were removed.
        int[] removedAt = {-1};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                removedAt[0] = start;
            }
        });
        network(false);
        scrollToEnd(list);
        // The row count and the removal position go into one string so a single assertion reports
        // both.
        assertEquals("10 rows, loading row removed at 10", list.getAdapter().getItemCount() + " rows, loading row removed at " + removedAt[0]);

        network(true);
        removedAt[0] = -1;
        // Scrolling back up makes the next scroll to the end a fresh scroll.
        list.scrollBy(0, -100000);
        scrollToEnd(list);
        // Slot 10 holds null while it is the loading row, so the wait also requires a real entry
        // there.
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 11 && ((ProviderAdapter) list.getAdapter()).itemsData.get(10) != null);
        // The oldest provider is listed last.
        assertEquals("Quick plumbing repairs", text(row(list, 10), R.id.tv_request_title)); // the oldest
        // Online, the loading row at 10 is removed when the page arrives.
        assertEquals(10, removedAt[0]);
    }



    private void login(String name, boolean subscribed) {
        // Sets the account's subscription flag on the server before signing in; every password is
        // the name followed by "1234".
        server.accounts.setSubscription(name + "@example.com", subscribed ? 1 : 0);
        signIn(name + "@example.com", name + "1234");
        // Clears the screens sign-in started so later next() calls see only the test's own.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static MyProviderListActivity myServices(int count) {
        MyProviderListActivity mine = Robolectric.buildActivity(MyProviderListActivity.class).setup().get();
        // Waits until the list holds exactly count rows, so callers pass the number the owner
        // should have.
        waitUntil("my services", () -> mine.mAdapter.getItemCount() == count);
        return mine;
    }

    private CreateProviderActivity startCreating() {
        login("meera", true);
        click(category("5").findViewById(R.id.fab_provider));
        return follow(CreateProviderActivity.class);
    }

    /** The info step: title, two description rows, category and subcategory from their dialogs, a place from MapActivity, the contact. */
    private static void fillInfo(CreateProviderActivity create, String contact) {
        type(create, R.id.et_title, "House moving help");
        describe(create.findViewById(R.id.ll_desc_parent), "Packing and loading", "Small truck available");
        choose(create, R.id.et_category, "Moving and transport");
        choose(create, R.id.et_subcategory, "Moving");
        pickPlace(create, "Vyttila", "Vyttila, Kochi", 9.967, 76.318);
        type(create, R.id.et_contact_no, contact);
    }

    /** Switches the day's row on and picks its from and to hours. */
    private static void setDay(RecyclerView days, int day, int fromHour, int toHour) {
        // The day number doubles as the adapter position, so the row must be laid out for the
        // holder to be found.
        View row = days.findViewHolderForAdapterPosition(day).itemView;
        click(row.findViewById(R.id.switch_select));
        pickTime(row.findViewById(R.id.tv_from_time), fromHour, 0);
        pickTime(row.findViewById(R.id.tv_to_time), toHour, 0);
    }

    private static void pickDate(Activity screen, int field, Calendar day) {
        click(screen, field);
        // The picker is the latest dialog, the one the click on the field just opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The first Monday after today, plus some days. */
    private static Calendar monday(int plusDays) {
        Calendar day = Calendar.getInstance();
        // The do-while always moves at least one day, so when today is a Monday the result is next
        // week's Monday.
        do day.add(Calendar.DATE, 1); while (day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
        // For example, plusDays 2 turns that Monday into the Wednesday after it.
        day.add(Calendar.DATE, plusDays);
        return day;
    }
}
