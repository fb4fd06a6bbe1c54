package stubserver;

/** Request history (accepted and completed requests). */
public class History {
    private final StubServer server;

    History(StubServer server) {
        this.server = server;
    }

    void register(StubServer server) {
    }
}
