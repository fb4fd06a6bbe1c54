package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Service requests: status 0 pending, 1 accepted, 2 completed. */
public class Requests {

    public static class Request {
        public int id, requesterId, acceptorId;
        public String title, description, location, date, time, amount, status = "0";
        public double latitude, longitude;
    }

    private final Db db;
    final List<Request> requests = new ArrayList<>();
    private int lastId;

    Requests(Db db) {
        this.db = db;
    }

    void register(StubServer server) {
        server.route("request_list", this::list);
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
        Double lat = req.d("latitude"), lng = req.d("longitude");
        if (lat != null && lng != null)
            rows.sort(Comparator.comparingDouble(r -> Geo.km(lat, lng, r.latitude, r.longitude)));
        else
            rows.sort(Comparator.comparingInt((Request r) -> r.id).reversed());
        return StubServer.ok("Requests", Db.page(rows(rows), req.i("page", 1), "request_list"));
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
        row.put("request_date", request.date);
        row.put("request_time", request.time);
        row.put("currency_code", "INR");
        row.put("amount", request.amount);
        row.put("status", request.status);
        return row;
    }
}
