package stubserver;

/** Bookings of providers, their completion, ratings and reviews. */
public class Bookings {
    private final StubServer server;

    Bookings(StubServer server) {
        this.server = server;
    }

    void register(StubServer server) {
    }
}
