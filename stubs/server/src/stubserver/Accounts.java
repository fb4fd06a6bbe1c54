// Part of the backend stand-in (see StubServer.java): written from the app's calls, not the real server.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** Sign-up, login and logout; the users live in Db. */
public class Accounts {
    private final Db db;

    Accounts(Db db) {
        this.db = db;
    }

    void register(StubServer server) {
        server.route("sign_up", this::signUp);
        server.route("login", this::login);
        server.route("logout", this::logout);
    }

    Object signUp(Req req) {
        if (req.param("name").isEmpty() || req.param("email").isEmpty() || req.param("password").isEmpty())
            return StubServer.fail("Name, email and password are required");
        if (!req.param("email").contains("@")) return StubServer.fail("Enter a valid email");
        if (db.byEmail(req.param("email")) != null) return StubServer.fail("This email is already registered");
        db.addUser(req.param("name"), req.param("email"), req.param("phone"), req.param("password"));
        return StubServer.ok("Registered successfully", null);
    }

    Object login(Req req) {
        Db.User user = db.byEmail(req.param("email"));
        if (user == null || !user.password.equals(req.param("password")))
            return StubServer.fail("Invalid email or password");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_token", db.newToken(user));
        data.put("user_id", String.valueOf(user.id));
        data.put("user_name", user.name);
        data.put("user_email", user.email);
        data.put("user_phone", user.phone);
        data.put("user_image", user.image);
        data.put("user_subs_type", String.valueOf(user.subsType));
        return StubServer.ok("Logged in successfully", data);
    }

    Object logout(Req req) {
        if (req.user() == null) return StubServer.fail("Invalid session");
        db.tokens.remove(req.param("user_token"));
        return StubServer.ok("Logged out", null);
    }

    /** A test's own call: marks a user subscribed (type > 0) or not. Payment never does this. */
    public void setSubscription(String email, int type) {
        db.byEmail(email).subsType = type;
    }
}
