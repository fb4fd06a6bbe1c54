// Part of the backend stand-in (see StubServer.java): written from the app's calls, not the real server.
package stubserver;

import java.util.Map;

/** One call's form fields, and the user its token names. */
public class Req {
    final Db db;
    final Map<String, String> form;
    final String acceptLanguage;

    Req(Db db, Map<String, String> form, String acceptLanguage) {
        this.db = db;
        this.form = form;
        this.acceptLanguage = acceptLanguage;
    }

    /** The field, or "" when it was not sent. */
    public String param(String name) {
        String value = form.get(name);
        return value == null ? "" : value.trim();
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public Double doubleParam(String name) {
        try {
            return Double.valueOf(param(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The signed-in user, or null when the token is missing or unknown. */
    public Db.User user() {
        return db.byToken(param("user_token"));
    }
}
