package stubserver;

/** Providers (services in categories). */
public class Providers {
    private final StubServer server;

    Providers(StubServer server) {
        this.server = server;
    }

    void register(StubServer server) {
    }
}
