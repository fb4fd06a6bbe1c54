package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import in.ralvavel.upbeat.digital.adapters.RequestAdapter;
import in.ralvavel.upbeat.digital.datamodel.RequestListData;
import in.ralvavel.upbeat.digital.fragments.DatePickerFragment;
import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.viewwidgets.SwipeRevealLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Requests;

public class RequestsTest extends StubTestBase {
    static final String TAP = "Fix a leaking kitchen tap"; // seed request 1, by Asha

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(Activity screen, int id) {
        click(screen, id);
        return shadowOf(screen).getNextStartedActivity();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void signInAs(String name) {
        PreferenceStorage.removeKey("user_token");
        signIn(name + "@example.com", name + "1234");
    }

    /** Waits until the list shows a row titled title and returns that row's view. */
    static View row(RecyclerView list, String title) {
        int[] at = {-1};
        waitUntil(title, () -> {
            ArrayList<RequestListData.RequestList> rows = ((RequestAdapter) list.getAdapter()).itemsData;
            for (int i = 0; i < rows.size(); i++) if (title.equals(rows.get(i).getTitle())) at[0] = i;
            return at[0] >= 0;
        });
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(at[0]).itemView;
    }

    static RecyclerView dashboard() {
        return MainActivityTest.launch().findViewById(R.id.rv_requests_list);
    }

    static RequestDetailActivity openFromDashboard(String title) {
        View card = row(dashboard(), title).findViewById(R.id.card_view);
        card.performClick();
        return next((Activity) card.getContext(), RequestDetailActivity.class);
    }

    static ActivityController<MyRequestListActivity> myRequests() {
        return Robolectric.buildActivity(MyRequestListActivity.class).setup();
    }

    static RecyclerView list(ActivityController<MyRequestListActivity> mine) {
        return mine.get().findViewById(R.id.rv_my_request_list);
    }

    @Test
    public void createsARequestWithTwoDescriptionRowsAndAPlaceFromTheMap() {
        signInAs("asha");
        MainActivity main = MainActivityTest.launch();
        click(main, R.id.fab_request);
        CreateRequestActivity form = next(main, CreateRequestActivity.class);
        click(form, R.id.btn_submit);
        assertEquals("Title cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.requests.requests.size());

        type(form, R.id.et_title, "Paint the garden fence");
        ((EditText) form.llDescParent.getChildAt(0).findViewById(R.id.et_decs)).setText("About 20 metres");
        form.llDescParent.getChildAt(0).findViewById(R.id.btn_desc_add).performClick();
        ((EditText) form.llDescParent.getChildAt(1).findViewById(R.id.et_decs)).setText("Paint is provided");
        click(form, R.id.et_location);
        MapActivity map = next(form, MapActivity.class);
        Address place = new Address(Locale.ENGLISH);
        place.setLatitude(9.97);
        place.setLongitude(76.28);
        place.setAddressLine(0, "Fort Kochi");
        shadowOf(map.geocoder).setFromLocation(Collections.singletonList(place));
        type(map, R.id.et_search_address, "Fort Kochi");
        click(map, R.id.btn_search_address);
        click(map, R.id.btn_choose_place);
        click(form, R.id.et_date);
        ((DatePickerFragment) form.getFragmentManager().findFragmentByTag("Date")).onDateSet(null, 2027, 2, 15);
        click(form, R.id.et_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(form, R.id.et_amount, "750");
        click(form, R.id.btn_submit);
        waitUntil("saved", form::isFinishing);

        Requests.Request saved = server.requests.requests.get(3);
        assertEquals("[\"About 20 metres\",\"Paint is provided\"]", saved.description);
        assertEquals("Fort Kochi 9.97 76.28 2027-03-15 09:30:00 750",
                saved.location + " " + saved.latitude + " " + saved.longitude + " " + saved.date + " " + saved.time + " " + saved.amount);
        row(next(form, MainActivity.class).findViewById(R.id.rv_requests_list), "Paint the garden fence");
        TextView status = row(list(myRequests()), "Paint the garden fence").findViewById(R.id.tv_request_status);
        assertEquals("Pending", status.getText().toString());
    }

    @Test
    public void ownerEditsTheTitleFromMyRequests() {
        signInAs("asha");
        ActivityController<MyRequestListActivity> mine = myRequests();
        SwipeRevealLayout row = (SwipeRevealLayout) row(list(mine), TAP);
        row.open(false);
        row.findViewById(R.id.ll_req_edit).performClick();
        EditRequestActivity form = next(mine.get(), EditRequestActivity.class);
        assertEquals(2, form.llDescParent.getChildCount());
        type(form, R.id.et_title, "Fix two leaking taps");
        click(form, R.id.btn_submit);
        waitUntil("saved", form::isFinishing);

        mine.pause().resume();
        row(list(mine), "Fix two leaking taps");
        assertEquals("[\"Tap drips all day\",\"Parts can be bought nearby\"]", server.requests.requests.get(0).description);
    }

    @Test
    public void ownerDeletesAPendingRequestAfterConfirming() {
        signInAs("asha");
        ActivityController<MyRequestListActivity> mine = myRequests();
        row(list(mine), TAP).findViewById(R.id.ll_req_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete this request?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("empty list", () -> mine.get().findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);

        RecyclerView dashboard = dashboard();
        waitUntil("dashboard", () -> dashboard.getAdapter().getItemCount() == 2);
        for (RequestListData.RequestList request : ((RequestAdapter) dashboard.getAdapter()).itemsData)
            assertFalse(TAP.equals(request.getTitle()));
    }

    @Test
    public void subscribedUserAcceptsFromTheDashboardAndTheRequesterSeesAccepted() {
        signInAs("meera"); // not subscribed
        Intent next = started(openFromDashboard(TAP), R.id.btn_request_accept);
        assertEquals(GoToSubscriptionActivity.class.getName() + " REQUEST_DETAIL", next.getComponent().getClassName() + " " + next.getStringExtra("FromPage"));
        assertEquals("0", server.requests.requests.get(0).status);

        server.accounts.setSubscription("ravi@example.com", 1);
        signInAs("ravi");
        RequestDetailActivity detail = openFromDashboard(TAP);
        click(detail, R.id.btn_request_accept);
        waitUntil("accepted", detail::isFinishing);
        assertEquals("1 2", server.requests.requests.get(0).status + " " + server.requests.requests.get(0).acceptorId);

        signInAs("asha");
        TextView status = row(list(myRequests()), TAP).findViewById(R.id.tv_request_status);
        assertEquals("Accepted", status.getText().toString());
    }

    @Test
    public void requesterCompletesTheAcceptedRequestFromItsDetailScreen() {
        server.requests.requests.get(0).status = "1";
        server.requests.requests.get(0).acceptorId = 2;
        signInAs("asha");
        ActivityController<MyRequestListActivity> mine = myRequests();
        row(list(mine), TAP).findViewById(R.id.card_view).performClick();
        RequestDetailActivity detail = next(mine.get(), RequestDetailActivity.class);
        click(detail, R.id.btn_request_complete);
        waitUntil("completed", detail::isFinishing);
        assertEquals("2", server.requests.requests.get(0).status);
    }

    @Test
    public void detailCallDialsTheRequesterAndChatOpensTheirConversation() {
        signInAs("ravi");
        RequestDetailActivity detail = openFromDashboard(TAP);
        Intent dial = started(detail, R.id.ll_call);
        assertEquals(Intent.ACTION_DIAL + " tel:9876543210", dial.getAction() + " " + dial.getData());
        Intent chat = started(detail, R.id.ll_prov_chat);
        assertEquals(ChatRequestorDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1 Asha Menon", chat.getStringExtra(AppConstants.chatFrom) + " " + chat.getStringExtra(AppConstants.chatUsername));
    }
}
