// Part of the backend stand-in (see StubServer.java): written from the app's calls, not the real server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Service requests: status 0 pending, 1 accepted, 2 completed; acceptor 0 while nobody accepted. */
public class Requests {

    public static class Request {
        public int id, requesterId, acceptorId;
        public String title, description, location, date, time, amount, status = "0";
        public double latitude, longitude;
    }

    private final Db db;
    public final List<Request> requests = new ArrayList<>();
    private static final String[] STATES = {"pending", "accepted", "completed"};
    private int lastId;

    Requests(Db db) {
        this.db = db;
    }

    void register(StubServer server) {
        server.route("request_list", this::list);
        server.route("my_request_list", this::mine);
        server.route("request_create", req -> save(req, false));
        server.route("request_update", req -> save(req, true));
        server.route("request_delete", req -> act(req, true, "0", null));
        server.route("request_accept", req -> act(req, false, "0", "1"));
        server.route("request_complete", req -> act(req, true, "1", "2"));
    }

    void seed(JsonObject seed) {
        for (JsonElement element : seed.getAsJsonArray("requests")) {
            JsonObject row = element.getAsJsonObject();
            Request request = add(row.get("requester").getAsInt());
            request.title = row.get("title").getAsString();
            request.description = row.get("description").toString();
            request.location = row.get("location").getAsString();
            request.latitude = row.get("latitude").getAsDouble();
            request.longitude = row.get("longitude").getAsDouble();
            request.date = row.get("date").getAsString();
            request.time = row.get("time").getAsString();
            request.amount = row.get("amount").getAsString();
        }
    }

    public Request add(int requesterId) {
        Request request = new Request();
        request.id = ++lastId;
        request.requesterId = requesterId;
        requests.add(request);
        return request;
    }

    /** The pending requests, nearest first when a position is sent, else newest first. */
    Object list(Req req) {
        List<Request> rows = new ArrayList<>();
        for (Request request : requests) if (request.status.equals("0")) rows.add(request);
        Double lat = req.doubleParam("latitude"), lng = req.doubleParam("longitude");
        if (lat != null && lng != null)
            rows.sort(Comparator.comparingDouble(r -> Geo.km(lat, lng, r.latitude, r.longitude)));
        else
            rows.sort(Comparator.comparingInt((Request r) -> r.id).reversed());
        return StubServer.ok("Requests", Db.page(rows(rows), req.intParam("page", 1), "request_list"));
    }

    /** The signed-in user's own requests in every state, newest first. */
    Object mine(Req req) {
        Db.User user = req.user();
        if (user == null) return StubServer.fail("Invalid session");
        List<Request> rows = new ArrayList<>();
        for (Request request : requests) if (request.requesterId == user.id) rows.add(0, request);
        return StubServer.ok("My requests", Db.page(rows(rows), req.intParam("page", 1), "request_list"));
    }

    private Request find(Req req) {
        for (Request request : requests) if (request.id == req.intParam("request_id", -1)) return request;
        return null;
    }

    /** Why the caller may not act on the request (as its requester, or as anyone else) in its state; null when allowed. */
    private String refusal(Db.User user, Request request, boolean asRequester, String state) {
        if (user == null) return "Invalid session";
        if (request == null) return "No such request";
        if (asRequester != (request.requesterId == user.id))
            return asRequester ? "Only the requester may change this request" : "You cannot accept your own request";
        if (!request.status.equals(state)) return "This request is " + STATES[Integer.parseInt(request.status)];
        if (!asRequester && user.subsType <= 0) return "Accepting requests needs a subscription";
        return null;
    }

    /** Delete (newState null), accept or complete. */
    Object act(Req req, boolean asRequester, String state, String newState) {
        Db.User user = req.user();
        Request request = find(req);
        String no = refusal(user, request, asRequester, state);
        if (no != null) return StubServer.fail(no);
        if (newState == null) requests.remove(request);
        else request.status = newState;
        if (!asRequester) request.acceptorId = user.id;
        return StubServer.ok(newState == null ? "Request deleted" : "Request " + STATES[Integer.parseInt(newState)], null);
    }

    /** Create, or update the caller's pending request (coordinates kept when not sent). */
    Object save(Req req, boolean update) {
        Db.User user = req.user();
        Request request = update ? find(req) : null;
        String no = update ? refusal(user, request, true, "0") : user == null ? "Invalid session" : null;
        if (no != null) return StubServer.fail(no);
        Double lat = req.doubleParam("latitude"), lng = req.doubleParam("longitude");
        String[] description;
        try {
            description = new Gson().fromJson(req.param("description"), String[].class);
        } catch (RuntimeException e) {
            description = null;
        }
        if (req.param("title").isEmpty() || description == null || description.length == 0 || req.param("location").isEmpty()
                || (lat == null || lng == null) && !update || req.doubleParam("amount") == null
                || !req.param("request_date").matches("\\d{4}-\\d{2}-\\d{2}") || !req.param("request_time").matches("\\d{2}:\\d{2}:\\d{2}"))
            return StubServer.fail("Title, description, location, date, time and amount are required");
        if (request == null) request = add(user.id);
        request.title = req.param("title");
        request.description = new Gson().toJson(description);
        request.location = req.param("location");
        if (lat != null && lng != null) {
            request.latitude = lat;
            request.longitude = lng;
        }
        request.date = req.param("request_date");
        request.time = req.param("request_time");
        request.amount = req.param("amount");
        return StubServer.ok(update ? "Request updated" : "Request created", null);
    }

    List<Map<String, Object>> rows(List<Request> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Request request : list) rows.add(row(request));
        return rows;
    }

    Map<String, Object> row(Request request) {
        Map<String, Object> row = db.userRow(db.byId(request.requesterId), new LinkedHashMap<>());
        row.put("r_id", String.valueOf(request.id));
        row.put("requester_id", String.valueOf(request.requesterId));
        row.put("title", request.title);
        row.put("description", request.description);
        row.put("location", request.location);
        row.put("latitude", String.valueOf(request.latitude));
        row.put("longitude", String.valueOf(request.longitude));
        row.put("request_date", request.date);
        row.put("request_time", request.time);
        row.put("currency_code", "INR");
        row.put("amount", request.amount);
        row.put("status", request.status);
        return row;
    }
}
