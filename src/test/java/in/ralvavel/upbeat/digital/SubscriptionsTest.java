/*
 * Checks that the signed-in user's subscription type gates three things: where the categories
 * tab's fab leads, whether accepting a request goes to the plans, and whether a request's contact
 * is shown. The tests run against the stub backend through StubTestBase's helpers. fab() and
 * firstRequest() reach those screens from a fresh launch. The app reads the subscription from the
 * login response into PreferenceStorage's "user_subs_type", so a change made on the server only
 * shows after signing in again.
 */
package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SubscriptionsTest extends StubTestBase {

    /** The screen the categories tab's fab starts. */
    private static Intent fab() {
        MainActivity main = launch();
        // Page 1 is the categories tab, whose fab is clicked below. idle() runs between the switch
        // and the click.
        main.mainViewpager.setCurrentItem(1);
        idle();
        main.findViewById(R.id.fab_provider).performClick();
        // The intent tells which screen the fab chose: SubscriptionActivity for a user with type
        // 0, CreateProviderActivity for a subscribed one.
        return next();
    }

    /** The dashboard's first request (another user's), opened in its detail screen. */
    private static RequestDetailActivity firstRequest() {
        RecyclerView list = dashboard();
        // The contact checks depend on row 0 being another user's request, so the wait is for all
        // three rows and not just the first.
        waitUntil("requests", () -> list.getAdapter().getItemCount() == 3);
        return openCard(row(list, 0), RequestDetailActivity.class);
    }

    @Test
    public void unsubscribedFabShowsThePlansAndPayingEndsUnpaid() {
        signInAs("asha");
        Intent plans = fab();
        assertEquals(SubscriptionActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("CREATE_PROVIDER", plans.getStringExtra("FromPage"));
        // The fab's own intent is reused so the screen receives FromPage "CREATE_PROVIDER", as the
        // user would start it.
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class, plans).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_plans);
        waitUntil("plans", () -> list.getAdapter().getItemCount() == 3);
        // Row 1 of the three plans is the Half-yearly one, priced "INR 999 for 6 months".
        View plan = row(list, 1);
        assertEquals("INR 999 for 6 months", text(plan, R.id.tv_plan_price));
        click(plan.findViewById(R.id.btn_subscribe));
        // String.valueOf turns a missing toast into "null", which fails startsWith until billing's
        // toast appears.
        waitUntil("billing", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Payment"));

        assertEquals("Payment for the Half-yearly plan was not completed. You are not subscribed.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PreferenceStorage.getIntKey("user_subs_type"));
        // After an unfinished payment the plans screen stays open rather than finishing.
        assertFalse(screen.isFinishing());
        // Signing in again reloads the type from the server, so this confirms payment did not
        // subscribe the user there either.
        signInAs("asha");
        assertEquals(SubscriptionActivity.class.getName(), fab().getComponent().getClassName());
        assertEquals(View.INVISIBLE, firstRequest().findViewById(R.id.tv_req_contact).getVisibility());
    }

    @Test
    public void acceptingARequestLeadsThroughTheNoticeToThePlans() {
        signInAs("asha");
        RequestDetailActivity detail = firstRequest();
        detail.btnRequestAccept.performClick();
        GoToSubscriptionActivity go = next(GoToSubscriptionActivity.class);
        assertEquals("Accepting a request needs a subscription.", text(go, R.id.tv_subs_reason));
        Intent plans = started(go.findViewById(R.id.btn_see_plans)); // the idle re-arms ButterKnife's debouncing for the next test

        assertEquals(SubscriptionActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("REQUEST_DETAIL", plans.getStringExtra("FromPage"));
    }

    @Test
    public void onceATestMarksTheUserSubscribedTheNextLoginOpensCreationAndContacts() {
        signInAs("asha");
        // This changes only the server's user, so the stored type stays 0 until the next login.
        server.accounts.setSubscription("asha@example.com", 1);
        assertEquals(0, PreferenceStorage.getIntKey("user_subs_type"));
        signInAs("asha");

        assertEquals(1, PreferenceStorage.getIntKey("user_subs_type"));
        assertEquals(CreateProviderActivity.class.getName(), fab().getComponent().getClassName());
        assertEquals(View.VISIBLE, firstRequest().findViewById(R.id.tv_req_contact).getVisibility());
    }
}
