package stubserver;

/** Advanced search over requests and providers. */
public class Search {
    private final StubServer server;

    Search(StubServer server) {
        this.server = server;
    }

    void register(StubServer server) {
    }
}
