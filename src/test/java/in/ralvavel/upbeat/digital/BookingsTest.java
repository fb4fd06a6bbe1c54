/*
 * End-to-end tests of booking another user's service and following that booking through history,
 * completion and rating against the stub server's bookings. Tests either book through the screens
 * or put a `Bookings.Booking` straight into the server, then open history as booker (tab 0) or
 * owner (tab 1). The helpers at the end sign in, open screens and wait for server replies; rows
 * are read back as joined strings so one assertion covers several fields.
 */
package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import in.ralvavel.upbeat.digital.adapters.HistoryProviderListAdapter;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderAvailableTimings;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Bookings;

public class BookingsTest extends StubTestBase {

    @Test
    public void aUserBooksAFreeSlotOfAnotherUsersServiceAndBothSidesSeeTheBooking() {
        signInAs("asha");
        ProviderBookAppointment book = bookingScreen(plumber(services()));
        // Taken before booking so the later checks know which slot was used.
        ProviderAvailableTimings.Availability_detail slot = book.adapter.availList.get(0);
        click(book, R.id.btn_book);
        // Booking without a chosen slot is refused locally: a toast, and nothing reaches the
        // server.
        assertEquals("Please choose an available time", ShadowToast.getTextOfLatestToast());
        assertTrue(server.bookings.bookings.isEmpty());

        row(book.rvAvailabletime, 0).performClick();
        pickPlace(book, "Vyttila", "Vyttila, Kochi", 9.967, 76.318);
        type(book, R.id.et_notes, "Kitchen sink");
        click(book, R.id.btn_book);
        // The booking screen closing is the only success signal the screen gives.
        waitUntil("booked", book::isFinishing);

        Bookings.Booking made = server.bookings.bookings.get(0);
        // All fields joined into one string so a mismatch shows every field at once.
        assertEquals(slot.getService_date() + " " + slot.getService_time() + " Vyttila, Kochi 9.967 76.318",
                made.date + " " + made.time + " " + made.location + " " + made.latitude + " " + made.longitude);
        // A fresh booking screen for the same service, to see the server's current free slots.
        ProviderBookAppointment again = Robolectric.buildActivity(ProviderBookAppointment.class, book.getIntent()).setup().get();
        waitUntil("free slots", () -> again.adapter != null);
        assertNotEquals(slot.getService_date(), again.adapter.availList.get(0).getService_date()); // the booked slot is taken
        // The same booking shows for Asha under her bookings (tab 0) and for Ravi under his
        // services (tab 1), both as Pending.
        assertEquals("Quick plumbing repairs Kitchen sink Pending", summary(history("asha", 0).get(), 0));
        assertEquals("Quick plumbing repairs Kitchen sink Pending", summary(history("ravi", 1).get(), 1));
    }

    @Test
    public void theOwnerCompletesAPendingBookingFromTheHistoryTab() {
        // Status "1" is the pending state; completing turns it into "2".
        booking("1");
        ActivityController<ProviderHistoryActivity> screen = history("ravi", 1);
        HistoryProviderDetailActivity detail = open(screen.get(), 1);
        // A second detail screen for the same booking, opened before completion, for the second
        // attempt below.
        HistoryProviderDetailActivity stale = Robolectric.buildActivity(HistoryProviderDetailActivity.class, detail.getIntent()).setup().get();
        // The owner of a pending booking is not offered rating.
        assertEquals(View.GONE, detail.btnRatenow.getVisibility());
        click(detail, R.id.btn_request_complete);
        waitUntil("completed", detail::isFinishing);
        click(stale, R.id.btn_request_complete); // e.g. still open on another device
        // The server must refuse a second completion, and the stale screen must show why rather
        // than close.
        waitUntil("refused", () -> "This booking is already completed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());
        // Pausing and resuming makes the history reload, which is how the new status reaches the
        // list.
        screen.pause().resume();
        waitUntil("status", () -> summary(screen.get(), 1).endsWith("Completed"));
        assertEquals("2", server.bookings.bookings.get(0).status);
    }

    @Test
    public void theBookerRatesACompletedBookingOnceAndTheServiceShowsTheReviewAndRating() {
        // Status "2" makes the booking completed, so Asha as booker can rate it.
        booking("2");
        HistoryProviderDetailActivity detail = open(history("asha", 0).get(), 0);
        click(detail, R.id.btn_ratenow);
        RateProviderActivity rate = next(RateProviderActivity.class);
        click(rate, R.id.btn_send_feeedback);
        // The rating is checked before the review text: each empty field gives its own toast and
        // nothing is sent.
        assertEquals("Please fill rating", ShadowToast.getTextOfLatestToast());
        rate.rbRating.setRating(4);
        click(rate, R.id.btn_send_feeedback);
        assertEquals("Please type reviews", ShadowToast.getTextOfLatestToast());
        type(rate, R.id.et_comments, "Quick and tidy work");
        click(rate, R.id.btn_send_feeedback);
        waitUntil("rated", rate::isFinishing);
        assertEquals(View.GONE, open(history("asha", 0).get(), 0).btnRatenow.getVisibility()); // rated once

        ProvideActivity services = services();
        // The plumbing service is row 1 of the services list and its stars must show the new
        // average.
        assertEquals(4f, ((RatingBar) row(services.rvProvidersList, 1).findViewById(R.id.rb_reviews)).getRating(), 0f);
        ProviderDetailActivity service = plumber(services);
        click(service, R.id.tv_reviews);
        ProviderReviewListActivity reviews = next(ProviderReviewListActivity.class);
        waitUntil("reviews", () -> reviews.providerReviewListAdapter != null);
        View review = row(reviews.rvReviewList, 0);
        assertEquals("Asha Menon: Quick and tidy work", text(review, R.id.tv_username) + ": " + text(review, R.id.tv_comments));
        assertEquals(4f, ((RatingBar) review.findViewById(R.id.rb_reviews)).getRating(), 0f);
    }

    @Test
    public void aSlotTakenMeanwhileIsRefusedAndTheScreenStaysWhileTheReviewsStillLoad() {
        signInAs("meera");
        ProviderDetailActivity detail = plumber(services());
        ProviderBookAppointment book = bookingScreen(detail);
        row(book.rvAvailabletime, 0).performClick();
        // Sets the place directly instead of going through the place picker.
        book.onLocationSet("9.967", "76.318", "Vyttila, Kochi");
        // A booking for the same slot appears on the server after the screen has loaded its free
        // slots, so the screen still offers the slot and only the server can refuse it.
        Bookings.Booking asha = booking("1");
        asha.date = book.adapter.availList.get(0).getService_date();
        asha.time = book.adapter.availList.get(0).getService_time();
        click(book, R.id.btn_book);
        waitUntil("refused", () -> "This time is not available".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(book.isFinishing());
        // Only the inserted booking exists; the refused one was not stored.
        assertEquals(1, server.bookings.bookings.size());
        click(detail, R.id.tv_reviews);
        next(ProviderReviewListActivity.class);
        // The detail screen behind still works: its reviews open and, with none stored, say so in
        // a toast.
        waitUntil("reviews", () -> "No Reviews Available".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aBookingRowsDirectionsOpenTheMapsForTheBookingsPlace() {
        booking("1");
        ProviderHistoryActivity screen = history("asha", 0).get();
        // The fee text view in a booking row is what opens directions.
        row(screen.myBookings.rvRequestsList, 0).findViewById(R.id.tv_appnt_fee).performClick();
        Intent maps = next();
        assertEquals(MapsGetDirections.class.getName(), maps.getComponent().getClassName());
        // The map screen gets the booking's own coordinates as string extras.
        assertEquals("9.967,76.318", maps.getStringExtra("LATITUDE") + "," + maps.getStringExtra("LONGITUDE"));
    }

    @Test
    public void aBookingsDetailOpensWithoutStoredTexts() {
        booking("1");
        ProviderHistoryActivity screen = history("asha", 0).get();
        // The stored texts are removed after the list has loaded, so only the detail screen has to
        // do without them and fall back to its own English labels.
        PreferenceStorage.removeKey(CommonLangModel.request_and_provider_list);
        PreferenceStorage.removeKey(CommonLangModel.common_used_texts);
        HistoryProviderDetailActivity detail = open(screen, 0);
        assertEquals("Date", text(detail, R.id.tv_txt_date_range));
        assertEquals("Show directions", text(detail, R.id.tv_show_direction));
    }

    @Test
    public void aTabThatWasEmptyShowsTheBookingsOfALaterReply() {
        signInAs("asha");
        // Asha's bookings tab and Ravi's services tab are both first shown empty.
        ActivityController<ProviderHistoryActivity> asha = emptyHistory(0);
        signInAs("ravi");
        ActivityController<ProviderHistoryActivity> ravi = emptyHistory(1);
        booking("1");
        // Resuming reloads Ravi's tab, which must swap its no-data text for the list.
        ravi.pause().resume();
        waitUntil("ravi's booking", () -> ravi.get().onMyServices.mAdapter.getItemCount() == 1);
        signInAs("asha");
        asha.pause().resume();
        waitUntil("asha's booking", () -> asha.get().myBookings.mAdapter.getItemCount() == 1);
        // Both tabs now show the list, not the no-data text.
        assertEquals("list list", showing(asha.get(), 0) + " " + showing(ravi.get(), 1));

        HistoryProviderListAdapter rows = ravi.get().onMyServices.mAdapter;
        rows.updateRecyclerView(ravi.get(), rows.itemsData); // the adapter's own list given back
        // Handing the adapter its own data must neither empty nor double it.
        assertEquals(1, rows.getItemCount());
    }

    @Test
    public void leavingTheScreenBeforeAnEmptyBookingsReplyArrives() {
        signInAs("asha"); // no bookings
        ActivityController<ProviderHistoryActivity> screen;
        synchronized (server) { // the stub answers only once the screen is gone
            screen = Robolectric.buildActivity(ProviderHistoryActivity.class).setup();
            idle();
            assertNotNull(screen.get().myBookings.mAdapter); // its bookings call is sent
            screen.get().historyViewPager.setCurrentItem(1); // and the other tab's
            screen.pause().stop().destroy();
        }
        // Wall-clock wait, since the stub server's reply comes on its own thread only after the
        // lock above is released.
        long end = System.currentTimeMillis() + 1500;
        waitUntil("the reply", () -> System.currentTimeMillis() > end);
        // The no-data views are null once the screen is destroyed, and the late empty replies must
        // leave them so.
        assertNull(screen.get().myBookings.tvNoData);
        assertNull(screen.get().onMyServices.tvNoData);
    }

    @Test
    public void theReviewsOpenWithTheirDefaultTitleWhenNoLanguageTextsAreStored() {
        // Without stored texts the reviews title must fall back to its default.
        PreferenceStorage.removeKey(CommonLangModel.common_used_texts);
        click(plumber(services()), R.id.tv_reviews);
        ProviderReviewListActivity reviews = next(ProviderReviewListActivity.class);
        assertEquals("Reviews", reviews.getSupportActionBar().getTitle());
    }

    // ---- steps ----

    /** Opens provider history on the tab and waits until it shows that it has no bookings. */
    private static ActivityController<ProviderHistoryActivity> emptyHistory(int tab) {
        ActivityController<ProviderHistoryActivity> screen = Robolectric.buildActivity(ProviderHistoryActivity.class).setup();
        // Lets the first tab's request go out before switching tabs.
        idle();
        screen.get().historyViewPager.setCurrentItem(tab);
        waitUntil("no bookings", () -> showing(screen.get(), tab).equals("no data"));
        return screen;
    }

    /** Whether the tab shows its list or its no-data text. */
    private static String showing(ProviderHistoryActivity screen, int tab) {
        View noData = tab == 0 ? screen.myBookings.tvNoData : screen.onMyServices.tvNoData;
        // "neither" covers a tab that shows no list and no no-data text, such as one still
        // loading.
        return noData.getVisibility() == View.VISIBLE ? "no data" : list(screen, tab).getVisibility() == View.VISIBLE ? "list" : "neither";
    }

    /** Asha's booking of Ravi's plumber (service 1) at Vyttila, in the given service_status. */
    private Bookings.Booking booking(String status) {
        Bookings.Booking b = new Bookings.Booking();
        // One id serves as booking, booker and provider: 1 is Asha as booker and the plumbing
        // service as provider.
        b.id = b.bookerId = b.providerId = 1;
        b.date = "2027-01-04";
        b.time = "09:00:00";
        b.latitude = "9.967";
        b.longitude = "76.318";
        b.notes = "Kitchen sink";
        b.status = status;
        server.bookings.bookings.add(b);
        return b;
    }

    /**
     * Opens booking from a service's detail and returns once its free slots have arrived.
     */
    private static ProviderBookAppointment bookingScreen(ProviderDetailActivity detail) {
        click(detail, R.id.btn_book);
        ProviderBookAppointment book = next(ProviderBookAppointment.class);
        waitUntil("free slots", () -> book.adapter != null);
        return book;
    }

    /** Signs in, opens provider history on the tab and waits for its rows. */
    private static ActivityController<ProviderHistoryActivity> history(String name, int tab) {
        signInAs(name);
        ActivityController<ProviderHistoryActivity> screen = Robolectric.buildActivity(ProviderHistoryActivity.class).setup();
        idle();
        screen.get().historyViewPager.setCurrentItem(tab);
        waitUntil("bookings", () -> {
            // Tab 0 holds the user's own bookings, tab 1 the bookings of the user's services.
            HistoryProviderListAdapter rows = tab == 0 ? screen.get().myBookings.mAdapter : screen.get().onMyServices.mAdapter;
            return rows != null && rows.getItemCount() > 0;
        });
        return screen;
    }

    private static RecyclerView list(ProviderHistoryActivity screen, int tab) {
        return tab == 0 ? screen.myBookings.rvRequestsList : screen.onMyServices.rvRequestsList;
    }

    /**
     * Opens the detail of the tab's first row.
     */
    private static HistoryProviderDetailActivity open(ProviderHistoryActivity screen, int tab) {
        return openCard(row(list(screen, tab), 0), HistoryProviderDetailActivity.class);
    }

    /** Title, notes and status of the tab's first row. */
    private static String summary(ProviderHistoryActivity screen, int tab) {
        View row = row(list(screen, tab), 0);
        return text(row, R.id.tv_request_title) + " " + text(row, R.id.tv_request_desc1) + " " + text(row, R.id.tv_request_status);
    }
}
