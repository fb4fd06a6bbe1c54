/*
 * Tests the request history screen's pending and completed tabs against the stub server. history()
 * opens the screen from the dashboard's drawer. shows joins both tabs' titles into one string so a
 * single wait covers both tabs, and otherParty reads whom the detail names and whether it offers
 * "complete". Several tests change server records directly and then pause and resume the screen so
 * it loads the lists again.
 */
package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import in.ralvavel.upbeat.digital.adapters.HistoryListAdapter;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.HistoryListData;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Requests;

public class HistoryTest extends StubTestBase {

    /** Opens the request history from the dashboard's drawer. */
    static ActivityController<HistoryActivity> history() {
        drawer(launch(), R.id.nav_request_history);
        return start(HistoryActivity.class, next());
    }

    static String titles(HistoryListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        // List.toString renders the titles in adapter order as "[a, b]", the form shows compares
        // against.
        for (HistoryListData.RequestList row : adapter.itemsData) titles.add(row.getTitle());
        return titles.toString();
    }

    /** Waits until the pending and completed tabs list these titles. */
    static void shows(HistoryActivity history, String pending, String completed) {
        // Both tabs are compared as one string, so one tab matching while the other still lags
        // keeps the wait going.
        waitUntil(pending + " " + completed, () -> (titles(history.pendingFragment.mAdapter) + " "
                + titles(history.completedFragment.mAdapter)).equals(pending + " " + completed));
    }

    /** Waits until the pending tab lists only TAP and opens it. */
    static HistoryDetailActivity openPending(HistoryActivity history) {
        shows(history, "[" + TAP + "]", "[]");
        return openCard(row(history.pendingFragment.rvRequestsList, 0), HistoryDetailActivity.class);
    }

    /** Whom the detail shows as the other party, and whether it offers "complete". */
    static String otherParty(HistoryDetailActivity detail) {
        // " + complete" is appended only while the complete button is visible.
        return text(detail, R.id.tv_txt_req_proc) + " " + text(detail, R.id.tv_req_proc_name)
                + (detail.findViewById(R.id.btn_request_complete).getVisibility() == View.VISIBLE ? " + complete" : "");
    }

    @Test
    public void anAcceptedRequestIsPendingForBothPartiesAndCompletedOnceDone() {
        raviAcceptsTap(server);
        ActivityController<HistoryActivity> ravi = history();
        shows(ravi.get(), "[" + TAP + "]", "[]");
        signInAs("asha");
        // The requester, signed in as "asha", also sees the accepted request as pending.
        shows(history().get(), "[" + TAP + "]", "[]");

        // Setting the status to "2" on the server is what moves a request to completed.
        server.requests.requests.get(0).status = "2"; // completing through the screens: the next test
        // Pausing and resuming makes the screen fetch both tabs again.
        ravi.pause().resume();
        shows(ravi.get(), "[]", "[" + TAP + "]");
        // An empty pending tab shows its no-data view.
        assertEquals(View.VISIBLE, ravi.get().pendingFragment.tvNoData.getVisibility());
    }

    @Test
    public void theRequesterCompletesFromTheDetailShowingTheAcceptorWhileTheAcceptorSeesTheRequester() {
        accepted(server.requests.requests.get(0), "1", 2); // by Ravi
        signInAs("ravi");
        // The acceptor sees who requested it and is not offered "complete".
        assertEquals("Requested by Asha Menon", otherParty(openPending(history().get())));

        signInAs("asha");
        ActivityController<HistoryActivity> asha = history();
        HistoryDetailActivity detail = openPending(asha.get());
        // The requester sees who accepted it and is the one offered "complete".
        assertEquals("Accepted by Ravi Kumar + complete", otherParty(detail));
        click(detail, R.id.btn_request_complete);
        // Completing finishes the detail screen; resuming the history then shows the request as
        // completed.
        waitUntil("completed", detail::isFinishing);
        asha.pause().resume();
        shows(asha.get(), "[]", "[" + TAP + "]");
    }

    @Test
    public void scrollingToTheEndOfATabLoadsThatTabsNextPage() {
        // Alternating the status between "1" and "2" puts 11 requests in each tab, one more than a
        // page of 10.
        for (int i = 0; i < 22; i++) {
            Requests.Request request = server.requests.add(1);
            request.title = "Job " + i;
            accepted(request, i % 2 == 0 ? "1" : "2", 2);
        }
        signInAs("asha");
        HistoryActivity history = history().get();
        waitUntil("first pages", () -> history.pendingFragment.mAdapter.getItemCount() == 10 && history.completedFragment.mAdapter.getItemCount() == 10);
        scrollToEnd(history.pendingFragment.rvRequestsList);
        // The test takes the pending tab's next-page marker reaching 0 as the sign that its second
        // page has arrived.
        waitUntil("second page", () -> history.hPendingNextPage == 0);
        List<HistoryListData.RequestList> pending = history.pendingFragment.mAdapter.itemsData;
        // Only the scrolled tab pages: pending grows to 11, with the oldest request, "Job 0",
        // last, while completed stays at 10.
        assertEquals("11 Job 0 10", pending.size() + " " + pending.get(10).getTitle() + " " + history.completedFragment.mAdapter.getItemCount());
    }

    @Test
    public void theDetailOpensWithoutStoredRequestTextsAndWithoutARequest() {
        accepted(server.requests.requests.get(0), "1", 2);
        signInAs("asha");
        HistoryActivity history = history().get();
        // Removed after the list has loaded but before the detail opens, so the detail must fall
        // back to its own texts.
        PreferenceStorage.removeKey(CommonLangModel.request_and_provider_list);
        HistoryDetailActivity detail = openPending(history);
        assertEquals("Accepted by Ravi Kumar + complete", otherParty(detail));

        // Built with no intent and so with no request; the detail must still open, without a
        // complete button.
        HistoryDetailActivity none = Robolectric.buildActivity(HistoryDetailActivity.class).setup().get();
        assertEquals(View.GONE, none.findViewById(R.id.btn_request_complete).getVisibility());
    }

    @Test
    public void aTapOnARowWhileTheListChangesIsIgnoredAndWorksOnceLaidOut() {
        accepted(server.requests.requests.get(0), "1", 2);
        signInAs("asha");
        HistoryActivity history = history().get();
        shows(history, "[" + TAP + "]", "[]");
        View card = row(history.pendingFragment.rvRequestsList, 0).findViewById(R.id.card_view);
        while (next() != null) ; // forgets the screens started so far
        // After the change notice, and before a new layout, the row has no adapter position, so
        // the tap must be ignored rather than open a wrong row.
        history.pendingFragment.mAdapter.notifyDataSetChanged(); // e.g. a page appended, not laid out yet
        card.performClick();
        assertNull(next());
        // Once laid out again, the same row opens normally.
        openPending(history);
    }
}
