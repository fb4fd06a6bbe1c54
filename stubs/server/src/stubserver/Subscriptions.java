// Part of the backend stand-in (see StubServer.java): written from the app's calls, not the real server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Subscription plans (data/plans.json) and subscribing. The payment is a STAND-IN for a billing
 * service that is not rebuilt: it ALWAYS answers unpaid; no key, card, setting or date makes it pay.
 * Only a test's own call (Accounts.setSubscription) marks a user subscribed.
 */
public class Subscriptions {
    private final StubServer server;
    private final JsonArray plans = Seed.read("plans.json").getAsJsonArray();

    Subscriptions(StubServer server) {
        this.server = server;
    }

    void register(StubServer server) {
        server.route("subscription_plans", this::plans);
        server.route("subscribe", this::subscribe);
    }

    Object plans(Req req) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("plan_list", plans);
        return StubServer.ok("Plans", data);
    }

    /** The payment stand-in: a known plan for a signed-in user is still never paid. */
    Object subscribe(Req req) {
        if (req.user() == null) return StubServer.fail("Please log in to subscribe");
        for (JsonElement plan : plans)
            if (plan.getAsJsonObject().get("plan_id").getAsString().equals(req.param("plan_id")))
                return StubServer.fail("Payment for the " + plan.getAsJsonObject().get("plan_name").getAsString()
                        + " plan was not completed. You are not subscribed.");
        return StubServer.fail("Choose a plan");
    }
}
