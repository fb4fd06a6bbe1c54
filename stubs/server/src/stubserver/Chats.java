// Part of the backend stand-in (see StubServer.java): written from the app's calls, not the real server.
package stubserver;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Chat messages on the request and provider channels, and the drawer counts. */
public class Chats {

    public static class Message {
        public int id, from, to;
        public String channel, content, utc;
        public boolean read;
    }

    private final StubServer server;
    public final List<Message> messages = new ArrayList<>();

    Chats(StubServer server) {
        this.server = server;
    }

    /** Routes requester_chat_* serve the "request" channel, provider_chat_* the "provider" one. */
    void register(StubServer server) {
        for (String channel : new String[]{"request", "provider"}) {
            String prefix = channel.equals("request") ? "requester" : "provider";
            server.route(prefix + "_chat_history", req -> history(req, channel));
            server.route(prefix + "_chat_detail", req -> detail(req, channel));
            server.route(prefix + "_chat_send", req -> send(req, channel));
        }
        server.route("chat_count", this::count);
    }

    /** Stores a message (also a test's own call) and returns its row. */
    public Map<String, Object> add(String channel, int from, int to, String content) {
        Message m = new Message();
        m.id = messages.size() + 1;
        m.channel = channel;
        m.from = from;
        m.to = to;
        m.content = content;
        m.utc = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        messages.add(m);
        return row(m);
    }

    /** Why the signed-in user cannot chat with chat_id; null when they can. */
    private String refusal(Db.User user, Db.User partner) {
        if (user == null) return "Invalid session";
        return partner == null || partner == user ? "No such chat partner" : null;
    }

    Object send(Req req, String channel) {
        Db.User user = req.user(), partner = server.db.byId(req.intParam("chat_id", -1));
        String no = refusal(user, partner);
        if (no == null && req.param("message").isEmpty()) no = "Message cannot be empty";
        if (no != null) return StubServer.fail(no);
        return StubServer.ok("Message sent", add(channel, user.id, partner.id, req.param("message")));
    }

    /** One page of the conversation (page 1 = newest, each page oldest first); reading it marks the partner's messages read. */
    Object detail(Req req, String channel) {
        Db.User user = req.user(), partner = server.db.byId(req.intParam("chat_id", -1));
        String no = refusal(user, partner);
        if (no != null) return StubServer.fail(no);
        List<Map<String, Object>> newest = new ArrayList<>();
        for (Message m : messages)
            if (m.channel.equals(channel) && (m.from == user.id && m.to == partner.id || m.from == partner.id && m.to == user.id)) {
                if (m.to == user.id) m.read = true;
                newest.add(0, row(m));
            }
        Map<String, Object> data = Db.page(newest, req.intParam("page", 1), "chat_list");
        Collections.reverse((List<?>) data.get("chat_list"));
        return StubServer.ok("Messages", data);
    }

    /** One row per partner with the last message, latest conversation first. */
    Object history(Req req, String channel) {
        Db.User user = req.user();
        if (user == null) return StubServer.fail("Invalid session");
        Map<Integer, Message> last = new LinkedHashMap<>();
        for (Message m : messages)
            if (m.channel.equals(channel) && (m.from == user.id || m.to == user.id)) {
                int partner = m.from == user.id ? m.to : m.from;
                last.remove(partner);
                last.put(partner, m);
            }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Message> e : last.entrySet()) {
            Map<String, Object> row = server.db.userRow(server.db.byId(e.getKey()), new LinkedHashMap<>());
            row.put("user_id", String.valueOf(e.getKey()));
            row.put("content", e.getValue().content);
            row.put("chat_utc_time", e.getValue().utc);
            rows.add(0, row);
        }
        return StubServer.ok("Chats", Db.page(rows, req.intParam("page", 1), "chat_list"));
    }

    /**
     * Unread messages to the user per channel; requester_count = accepted requests the user made or
     * accepted; provider_count = pending bookings on the user's providers.
     */
    Object count(Req req) {
        Db.User user = req.user();
        if (user == null) return StubServer.fail("Invalid session");
        int[] unread = new int[2];
        for (Message m : messages) if (m.to == user.id && !m.read) unread[m.channel.equals("request") ? 0 : 1]++;
        int accepted = 0;
        for (Requests.Request r : server.requests.requests)
            if (r.status.equals("1") && (r.requesterId == user.id || r.acceptorId == user.id)) accepted++;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("provider_chat_count", String.valueOf(unread[1]));
        data.put("requester_chat_count", String.valueOf(unread[0]));
        data.put("requester_count", String.valueOf(accepted));
        data.put("provider_count", String.valueOf(server.bookings.pendingOnProvidersOf(user.id)));
        return StubServer.ok("Counts", data);
    }

    private Map<String, Object> row(Message m) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(m.id));
        row.put("chat_from", String.valueOf(m.from));
        row.put("chat_to", String.valueOf(m.to));
        row.put("fromname", server.db.byId(m.from).name);
        row.put("toname", server.db.byId(m.to).name);
        row.put("content", m.content);
        row.put("chat_utc_time", m.utc);
        row.put("date", m.utc.substring(0, 10));
        row.put("time", m.utc.substring(11));
        row.put("status", m.read ? "1" : "0");
        return row;
    }
}
