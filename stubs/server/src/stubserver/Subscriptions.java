package stubserver;

/** Subscription plans and the payment stand-in (always unpaid). */
public class Subscriptions {
    private final StubServer server;

    Subscriptions(StubServer server) {
        this.server = server;
    }

    void register(StubServer server) {
    }
}
