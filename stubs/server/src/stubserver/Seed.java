// Part of the backend stand-in (see StubServer.java): written from the app's calls, not the real server.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Reads the data files of stubs/server/data (from the class path under stubdata/, or from the folder). */
public class Seed {

    public static JsonElement read(String name) {
        try (InputStream in = open(name)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read stub data " + name, e);
        }
    }

    private static InputStream open(String name) throws IOException {
        InputStream in = Seed.class.getResourceAsStream("/stubdata/" + name);
        return in != null ? in : new FileInputStream("stubs/server/data/" + name);
    }

    /** Sample users first, then each module's sample rows. */
    static void load(StubServer server) {
        JsonObject seed = read("seed.json").getAsJsonObject();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            server.db.addUser(user.get("name").getAsString(), user.get("email").getAsString(),
                    user.get("phone").getAsString(), user.get("password").getAsString())
                    .image = user.has("image") ? user.get("image").getAsString() : "";
        }
        server.requests.seed(seed);
        server.providers.seed(seed);
    }
}
