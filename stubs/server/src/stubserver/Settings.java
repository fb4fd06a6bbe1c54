// Part of the backend stand-in (see StubServer.java): written from the app's calls, not the real server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Language texts (data/languages.json), theme colours (data/colours.json) and the users' profiles (kept in Db). */
public class Settings {
    private final StubServer server;
    private final JsonArray languages = Seed.read("languages.json").getAsJsonArray();
    private final JsonArray colours = Seed.read("colours.json").getAsJsonArray();

    Settings(StubServer server) {
        this.server = server;
    }

    void register(StubServer server) {
        server.route("language", this::language);
        server.route("color_settings", this::colours);
        server.route("profile", this::profile);
        server.route("profile_update", this::updateProfile);
    }

    /** Every section of the language asked for (the first language when none is named), and the list of languages. */
    Object language(Req req) {
        Map<String, Object> data = null;
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : languages) {
            JsonObject language = element.getAsJsonObject();
            String code = language.get("code").getAsString();
            if (data == null && (req.param("language").isEmpty() || req.param("language").equals(code))) {
                data = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> section : language.getAsJsonObject("texts").entrySet())
                    data.put(section.getKey(), section.getValue());
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("language_code", code);
            row.put("language_name", language.get("name").getAsString());
            list.add(row);
        }
        if (data == null) return StubServer.fail("Unknown language " + req.param("language"));
        data.put("language_list", list);
        return StubServer.ok("Language texts", data);
    }

    /** The theme colours, named in the language asked for (English when it has no name there). */
    Object colours(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement element : colours) {
            JsonObject colour = element.getAsJsonObject();
            JsonObject names = colour.getAsJsonObject("names");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("color_code", colour.get("code").getAsString());
            row.put("color_name", (names.has(req.param("language")) ? names.get(req.param("language")) : names.get("en")).getAsString());
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("color_list", rows);
        return StubServer.ok("Theme colours", data);
    }

    Object profile(Req req) {
        Db.User user = req.user();
        return user == null ? StubServer.fail("Invalid session") : StubServer.ok("Profile", profileRow(user));
    }

    /** Name (required) and phone change; the email stays. */
    Object updateProfile(Req req) {
        Db.User user = req.user();
        if (user == null) return StubServer.fail("Invalid session");
        if (req.param("name").isEmpty()) return StubServer.fail("Please enter your name");
        user.name = req.param("name");
        user.phone = req.param("phone");
        return StubServer.ok("Profile updated", profileRow(user));
    }

    private static Map<String, Object> profileRow(Db.User user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_name", user.name);
        row.put("user_email", user.email);
        row.put("user_phone", user.phone);
        row.put("user_image", user.image);
        return row;
    }
}
