// Part of the backend stand-in (see StubServer.java): written from the app's calls, not the real server.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Request history: the caller's requests (made or accepted), accepted ones pending, completed ones completed; newest first, each tab paged on its own. */
public class History {
    private static final String[] TABS = {"pending", "completed"}; // status 1, status 2
    private final StubServer server;

    History(StubServer server) {
        this.server = server;
    }

    void register(StubServer server) {
        server.route("request_history", this::history);
    }

    Object history(Req req) {
        Db.User user = req.user();
        if (user == null) return StubServer.fail("Invalid session");
        Map<String, Object> data = new HashMap<>();
        for (int tab = 0; tab < TABS.length; tab++) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Requests.Request request : server.requests.requests)
                if (request.status.equals(String.valueOf(tab + 1)) && (request.requesterId == user.id || request.acceptorId == user.id))
                    rows.add(0, row(request));
            Map<String, Object> page = Db.page(rows, req.intParam(TABS[tab] + "_page", 1), "list");
            data.put(TABS[tab] + "_list", page.get("list"));
            data.put(TABS[tab] + "_next_page", page.get("next_page"));
        }
        return StubServer.ok("Request history", data);
    }

    /** The request's row with both parties' details. */
    private Map<String, Object> row(Requests.Request request) {
        Map<String, Object> row = server.requests.row(request);
        Db.User requester = server.db.byId(request.requesterId);
        party(row, "requester", requester);
        party(row, "acceptor", server.db.byId(request.acceptorId));
        row.put("request_image", requester.image);
        row.put("acceptor_id", String.valueOf(request.acceptorId));
        return row;
    }

    private static void party(Map<String, Object> row, String who, Db.User user) {
        row.put(who + "_name", user.name);
        row.put(who + "_email", user.email);
        row.put(who + "_mobile", user.phone);
        row.put(who + "_image", user.image);
    }
}
