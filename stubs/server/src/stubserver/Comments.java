package stubserver;

/** Comments on providers and their replies. */
public class Comments {
    private final StubServer server;

    Comments(StubServer server) {
        this.server = server;
    }

    void register(StubServer server) {
    }
}
