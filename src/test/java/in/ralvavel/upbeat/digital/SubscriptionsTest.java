package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SubscriptionsTest extends StubTestBase {

    private static void loginAgain() {
        PreferenceStorage.removeKey("user_token");
        signIn("asha@example.com", "asha1234");
    }

    /** The screen the categories tab's fab starts. */
    private static Intent fab() {
        MainActivity main = MainActivityTest.launch();
        main.mainViewpager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fab_provider).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The dashboard's first request (another user's), opened in its detail screen. */
    private static RequestDetailActivity firstRequest() {
        MainActivity main = MainActivityTest.launch();
        RecyclerView list = main.findViewById(R.id.rv_requests_list);
        waitUntil("requests", () -> list.getAdapter().getItemCount() == 3);
        row(list, 0).itemView.findViewById(R.id.card_view).performClick();
        return Robolectric.buildActivity(RequestDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void unsubscribedFabShowsThePlansAndPayingEndsUnpaid() {
        signIn("asha@example.com", "asha1234");
        Intent plans = fab();
        assertEquals(SubscriptionActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("CREATE_PROVIDER", plans.getStringExtra("FromPage"));
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class, plans).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_plans);
        waitUntil("plans", () -> list.getAdapter().getItemCount() == 3);
        View plan = row(list, 1).itemView;
        assertEquals("INR 999 for 6 months", ((TextView) plan.findViewById(R.id.tv_plan_price)).getText().toString());
        plan.findViewById(R.id.btn_subscribe).performClick();
        waitUntil("billing", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Payment"));

        assertEquals("Payment for the Half-yearly plan was not completed. You are not subscribed.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PreferenceStorage.getIntKey("user_subs_type"));
        assertFalse(screen.isFinishing());
        loginAgain();
        assertEquals(SubscriptionActivity.class.getName(), fab().getComponent().getClassName());
        assertEquals(View.INVISIBLE, firstRequest().findViewById(R.id.tv_req_contact).getVisibility());
    }

    @Test
    public void acceptingARequestLeadsThroughTheNoticeToThePlans() {
        signIn("asha@example.com", "asha1234");
        RequestDetailActivity detail = firstRequest();
        detail.findViewById(R.id.btn_request_accept).performClick();
        Intent notice = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoToSubscriptionActivity.class.getName(), notice.getComponent().getClassName());
        GoToSubscriptionActivity go = Robolectric.buildActivity(GoToSubscriptionActivity.class, notice).setup().get();
        assertEquals("Accepting a request needs a subscription.", ((TextView) go.findViewById(R.id.tv_subs_reason)).getText().toString());
        go.findViewById(R.id.btn_see_plans).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's debouncing for the next test

        Intent plans = shadowOf(go).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("REQUEST_DETAIL", plans.getStringExtra("FromPage"));
    }

    @Test
    public void onceATestMarksTheUserSubscribedTheNextLoginOpensCreationAndContacts() {
        signIn("asha@example.com", "asha1234");
        server.accounts.setSubscription("asha@example.com", 1);
        assertEquals(0, PreferenceStorage.getIntKey("user_subs_type"));
        loginAgain();

        assertEquals(1, PreferenceStorage.getIntKey("user_subs_type"));
        assertEquals(CreateProviderActivity.class.getName(), fab().getComponent().getClassName());
        assertEquals(View.VISIBLE, firstRequest().findViewById(R.id.tv_req_contact).getVisibility());
    }
}
