// Part of the backend stand-in (see StubServer.java): written from the app's calls, not the real server.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Users and their session tokens. */
public class Db {

    public static class User {
        public final int id;
        public String name, email, phone, password, image = "";
        public int subsType;

        User(int id) {
            this.id = id;
        }
    }

    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    private int lastUserId;

    public User addUser(String name, String email, String phone, String password) {
        User user = new User(++lastUserId);
        user.name = name;
        user.email = email;
        user.phone = phone;
        user.password = password;
        users.add(user);
        return user;
    }

    public User byEmail(String email) {
        for (User user : users) if (user.email.equalsIgnoreCase(email)) return user;
        return null;
    }

    public User byId(int id) {
        for (User user : users) if (user.id == id) return user;
        return null;
    }

    public User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The fields every list shows of a user. */
    public Map<String, Object> userRow(User user, Map<String, Object> row) {
        row.put("username", user.name);
        row.put("email", user.email);
        row.put("contact_number", user.phone);
        row.put("profile_contact_no", user.phone);
        row.put("profile_img", user.image);
        return row;
    }

    public String newToken(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    /** One page (1-based, PAGE_SIZE rows) of rows under listKey, with current_page, next_page (0 when none), total_pages. */
    public static Map<String, Object> page(List<?> rows, int page, String listKey) {
        int pages = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int p = Math.max(page, 1);
        Map<String, Object> data = new HashMap<>();
        data.put(listKey, new ArrayList<>(rows.subList(Math.min(rows.size(), (p - 1) * PAGE_SIZE), Math.min(rows.size(), p * PAGE_SIZE))));
        data.put("current_page", String.valueOf(p));
        data.put("next_page", p < pages ? p + 1 : 0);
        data.put("total_pages", pages);
        return data;
    }

    public static final int PAGE_SIZE = 10;
}
