package in.ralvavel.upbeat.digital;

import static in.ralvavel.upbeat.digital.RequestsTest.TAP;
import static in.ralvavel.upbeat.digital.RequestsTest.signInAs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.ralvavel.upbeat.digital.adapters.HistoryListAdapter;
import in.ralvavel.upbeat.digital.datamodel.HistoryListData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Requests;

public class HistoryTest extends StubTestBase {

    /** Opens the request history from the dashboard's drawer. */
    static ActivityController<HistoryActivity> history() {
        MainActivity main = MainActivityTest.launch();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_request_history, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HistoryActivity.class, next).setup();
    }

    static String titles(HistoryListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (HistoryListData.RequestList row : adapter.itemsData) titles.add(row.getTitle());
        return titles.toString();
    }

    /** Waits until the pending and completed tabs list these titles. */
    static void shows(HistoryActivity history, String pending, String completed) {
        waitUntil(pending + " " + completed, () -> (titles(history.pendingFragment.mAdapter) + " "
                + titles(history.completedFragment.mAdapter)).equals(pending + " " + completed));
    }

    static RecyclerView laidOut(RecyclerView list, int height) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, height);
        return list;
    }

    /** Waits until the pending tab lists only TAP and opens it. */
    static HistoryDetailActivity openPending(HistoryActivity history) {
        shows(history, "[" + TAP + "]", "[]");
        laidOut(history.pendingFragment.rvRequestsList, 2000).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        return RequestsTest.next(history, HistoryDetailActivity.class);
    }

    /** Whom the detail shows as the other party, and whether it offers "complete". */
    static String otherParty(HistoryDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tv_txt_req_proc)).getText() + " " + ((TextView) detail.findViewById(R.id.tv_req_proc_name)).getText()
                + (detail.findViewById(R.id.btn_request_complete).getVisibility() == View.VISIBLE ? " + complete" : "");
    }

    static void accepted(Requests.Request request, String status) {
        request.status = status;
        request.acceptorId = 2; // Ravi
    }

    @Test
    public void anAcceptedRequestIsPendingForBothPartiesAndCompletedOnceDone() {
        server.accounts.setSubscription("ravi@example.com", 1);
        signInAs("ravi");
        RequestDetailActivity detail = RequestsTest.openFromDashboard(TAP);
        RequestsTest.click(detail, R.id.btn_request_accept);
        waitUntil("accepted", detail::isFinishing);
        ActivityController<HistoryActivity> ravi = history();
        shows(ravi.get(), "[" + TAP + "]", "[]");
        signInAs("asha");
        shows(history().get(), "[" + TAP + "]", "[]");

        server.requests.requests.get(0).status = "2"; // completing through the screens: the next test
        ravi.pause().resume();
        shows(ravi.get(), "[]", "[" + TAP + "]");
        assertEquals(View.VISIBLE, ravi.get().pendingFragment.tvNoData.getVisibility());
    }

    @Test
    public void theRequesterCompletesFromTheDetailShowingTheAcceptorWhileTheAcceptorSeesTheRequester() {
        accepted(server.requests.requests.get(0), "1");
        signInAs("ravi");
        assertEquals("Requested by Asha Menon", otherParty(openPending(history().get())));

        signInAs("asha");
        ActivityController<HistoryActivity> asha = history();
        HistoryDetailActivity detail = openPending(asha.get());
        assertEquals("Accepted by Ravi Kumar + complete", otherParty(detail));
        RequestsTest.click(detail, R.id.btn_request_complete);
        waitUntil("completed", detail::isFinishing);
        asha.pause().resume();
        shows(asha.get(), "[]", "[" + TAP + "]");
    }

    @Test
    public void scrollingToTheEndOfATabLoadsThatTabsNextPage() {
        for (int i = 0; i < 22; i++) {
            Requests.Request request = server.requests.add(1);
            request.title = "Job " + i;
            accepted(request, i % 2 == 0 ? "1" : "2");
        }
        signInAs("asha");
        HistoryActivity history = history().get();
        waitUntil("first pages", () -> history.pendingFragment.mAdapter.getItemCount() == 10 && history.completedFragment.mAdapter.getItemCount() == 10);
        laidOut(history.pendingFragment.rvRequestsList, 1000).scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("second page", () -> history.hPendingNextPage == 0);
        List<HistoryListData.RequestList> pending = history.pendingFragment.mAdapter.itemsData;
        assertEquals("11 Job 0 10", pending.size() + " " + pending.get(10).getTitle() + " " + history.completedFragment.mAdapter.getItemCount());
    }
}
