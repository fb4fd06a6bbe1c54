package stubserver;

/** Language texts, theme colours and user profiles. */
public class Settings {
    private final StubServer server;

    Settings(StubServer server) {
        this.server = server;
    }

    void register(StubServer server) {
    }
}
