package stubserver;

/** Chat messages on the request and provider channels, and the drawer counts. */
public class Chats {
    private final StubServer server;

    Chats(StubServer server) {
        this.server = server;
    }

    void register(StubServer server) {
    }
}
