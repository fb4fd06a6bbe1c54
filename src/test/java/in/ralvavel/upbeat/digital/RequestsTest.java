/*
 * Drives the request screens end to end against the stub server. Each test signs in a seed user
 * and works the real activities through the shared steps of StubTestBase. It then checks both what
 * the screens show and what the server's in-memory request list now holds. Creation, editing,
 * deletion, acceptance, completion and the detail screen's contact actions are each followed from
 * the form or list to the stored record. A new stub server is started before each test, so
 * requests.get(0) always names the first seed request and its TAP title.
 */
package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.ralvavel.upbeat.digital.adapters.RequestAdapter;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.RequestListData;
import in.ralvavel.upbeat.digital.fragments.DatePickerFragment;
import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Requests;

public class RequestsTest extends StubTestBase {

    /**
     * Builds the owner's request list and runs create, start and resume. The list fills only after
     * its server call is answered, so callers read it through row(list, title), which waits.
     */
    static ActivityController<MyRequestListActivity> myRequests() {
        return Robolectric.buildActivity(MyRequestListActivity.class).setup();
    }

    static RecyclerView list(ActivityController<MyRequestListActivity> mine) {
        return mine.get().findViewById(R.id.rv_my_request_list);
    }

    @Test
    public void createsARequestWithTwoDescriptionRowsAndAPlaceFromTheMap() {
        signInAs("asha");
        click(launch(), R.id.fab_request);
        CreateRequestActivity form = next(CreateRequestActivity.class);
        click(form, R.id.btn_submit);
        // The empty form is rejected on the device: the toast shows and the server still holds
        // only its three seed requests.
        assertEquals("Title cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.requests.requests.size());

        type(form, R.id.et_title, "Paint the garden fence");
        // The two description rows are stored as a JSON array of strings, as the check on
        // saved.description shows.
        describe(form.llDescParent, "About 20 metres", "Paint is provided");
        pickPlace(form, "Fort Kochi", "Fort Kochi", 9.97, 76.28);
        // Clicking the date field shows the picker fragment tagged "Date". Its callback is then
        // called directly with a zero-based month, so 2 is March and the saved date reads
        // 2027-03-15.
        click(form, R.id.et_date);
        ((DatePickerFragment) form.getFragmentManager().findFragmentByTag("Date")).onDateSet(null, 2027, 2, 15);
        pickTime(form.findViewById(R.id.et_time), 9, 30);
        type(form, R.id.et_amount, "750");
        click(form, R.id.btn_submit);
        // Saving is asynchronous and the form finishes only after the server answers, so reading
        // the server before this would miss the new record.
        waitUntil("saved", form::isFinishing);

        // Index 3 is the entry appended right after the three seed requests.
        Requests.Request saved = server.requests.requests.get(3);
        assertEquals("[\"About 20 metres\",\"Paint is provided\"]", saved.description);
        assertEquals("Fort Kochi 9.97 76.28 2027-03-15 09:30:00 750",
                saved.location + " " + saved.latitude + " " + saved.longitude + " " + saved.date + " " + saved.time + " " + saved.amount);
        // The dashboard started after saving must list the new title; row fails by timeout if it
        // never appears.
        row(next(MainActivity.class).findViewById(R.id.rv_requests_list), "Paint the garden fence");
        assertEquals("Pending", text(row(list(myRequests()), "Paint the garden fence"), R.id.tv_request_status));
    }

    @Test
    public void ownerEditsTheTitleFromMyRequests() {
        signInAs("asha");
        ActivityController<MyRequestListActivity> mine = myRequests();
        // The edit action sits under the row's swipe layout, so the row is opened first, without
        // animation, and then the edit action is clicked.
        swipe(row(list(mine), TAP)).findViewById(R.id.ll_req_edit).performClick();
        EditRequestActivity form = next(EditRequestActivity.class);
        // The edit form is rebuilt with one description row per stored entry, which is two for
        // this seed request.
        assertEquals(2, form.llDescParent.getChildCount());
        type(form, R.id.et_title, "Fix two leaking taps");
        click(form, R.id.btn_submit);
        waitUntil("saved", form::isFinishing);

        // The list is cycled through pause and resume, after which the edited title is expected to
        // show.
        mine.pause().resume();
        row(list(mine), "Fix two leaking taps");
        // Changing only the title leaves both stored description entries as they were.
        assertEquals("[\"Tap drips all day\",\"Parts can be bought nearby\"]", server.requests.requests.get(0).description);
    }

    @Test
    public void ownerDeletesAPendingRequestAfterConfirming() {
        signInAs("asha");
        ActivityController<MyRequestListActivity> mine = myRequests();
        row(list(mine), TAP).findViewById(R.id.ll_req_delete).performClick();
        assertEquals("Do you want to delete this request?", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        confirm();
        // The owner's only request is gone, so the list falls back to its no-data view.
        waitUntil("empty list", () -> mine.get().findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);

        RecyclerView dashboard = dashboard();
        // Two of the three seed requests remain on the dashboard; the loop then checks that the
        // deleted title is not among them.
        waitUntil("dashboard", () -> dashboard.getAdapter().getItemCount() == 2);
        for (RequestListData.RequestList request : ((RequestAdapter) dashboard.getAdapter()).itemsData)
            assertFalse(TAP.equals(request.getTitle()));
    }

    @Test
    public void subscribedUserAcceptsFromTheDashboardAndTheRequesterSeesAccepted() {
        signInAs("meera"); // not subscribed
        // Without a subscription, the accept button opens the subscription screen with
        // REQUEST_DETAIL as its FromPage. The request stays at status "0".
        Intent next = started(openFromDashboard(TAP).btnRequestAccept);
        assertEquals(GoToSubscriptionActivity.class.getName() + " REQUEST_DETAIL", next.getComponent().getClassName() + " " + next.getStringExtra("FromPage"));
        assertEquals("0", server.requests.requests.get(0).status);

        // Once a subscribed user accepts, the status becomes "1" and the acceptor id 2.
        raviAcceptsTap(server);
        assertEquals("1 2", server.requests.requests.get(0).status + " " + server.requests.requests.get(0).acceptorId);

        signInAs("asha");
        assertEquals("Accepted", text(row(list(myRequests()), TAP), R.id.tv_request_status));
    }

    @Test
    public void requesterCompletesTheAcceptedRequestFromItsDetailScreen() {
        // The seed request is marked accepted by acceptor 2 directly on the server, so this test
        // starts from the accepted state without the accept flow.
        accepted(server.requests.requests.get(0), "1", 2);
        signInAs("asha");
        RequestDetailActivity detail = openCard(row(list(myRequests()), TAP), RequestDetailActivity.class);
        click(detail, R.id.btn_request_complete);
        waitUntil("completed", detail::isFinishing);
        // Completing moves the stored status from "1" to "2".
        assertEquals("2", server.requests.requests.get(0).status);
    }

    @Test
    public void detailCallDialsTheRequesterAndChatOpensTheirConversation() {
        signInAs("ravi");
        RequestDetailActivity detail = openFromDashboard(TAP);
        // The call action starts a dial intent for the requester's number rather than placing the
        // call.
        Intent dial = started(detail.llCall);
        assertEquals(Intent.ACTION_DIAL + " tel:9876543210", dial.getAction() + " " + dial.getData());
        Intent chat = started(detail.llProvChat);
        assertEquals(ChatRequestorDetailActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the requester's id "1" and full name under the AppConstants
        // keys.
        assertEquals("1 Asha Menon", chat.getStringExtra(AppConstants.chatFrom) + " " + chat.getStringExtra(AppConstants.chatUsername));
    }

    @Test
    public void theDetailOpensWithoutStoredRequestTextsAndWithoutARequest() {
        signInAs("ravi");
        View row = row(dashboard(), TAP);
        // The stored texts are removed after the dashboard has loaded but before the detail opens.
        // The detail must then fall back to built-in texts such as "Accept request".
        PreferenceStorage.removeKey(CommonLangModel.request_and_provider_list);
        RequestDetailActivity detail = openCard(row, RequestDetailActivity.class);
        assertEquals("Accept request", text(detail.btnRequestAccept));
        assertEquals(View.VISIBLE, detail.btnRequestAccept.getVisibility());

        // Built with no intent extras, the detail has no request and hides the accept button.
        RequestDetailActivity none = Robolectric.buildActivity(RequestDetailActivity.class).setup().get();
        assertEquals(View.GONE, none.btnRequestAccept.getVisibility());
    }
}
