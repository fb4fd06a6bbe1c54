// Part of the backend stand-in (see StubServer.java): written from the app's calls, not the real server.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Advanced search over the pending requests and the providers: each filled field narrows the answer. */
public class Search {
    /** How near (km) to the searched position a place must be. */
    static final double RADIUS_KM = 25;
    private final StubServer server;

    Search(StubServer server) {
        this.server = server;
    }

    void register(StubServer server) {
        server.route("search_requests", this::requests);
        server.route("search_providers", this::providers);
    }

    /** Date, time (within an hour), place and price range. */
    Object requests(Req req) {
        Double min = req.doubleParam("min_price"), max = req.doubleParam("max_price");
        String date = req.param("request_date"), time = req.param("request_time");
        List<Requests.Request> rows = new ArrayList<>();
        for (Requests.Request r : server.requests.requests)
            if (r.status.equals("0") && near(req, r.title, r.latitude, r.longitude) && (date.isEmpty() || r.date.equals(date))
                    && (time.isEmpty() || Math.abs(minutes(r.time) - minutes(time)) <= 60)
                    && (min == null || Double.parseDouble(r.amount) >= min) && (max == null || Double.parseDouble(r.amount) <= max))
                rows.add(r);
        return StubServer.ok("Requests", all(server.requests.rows(rows), "request_list"));
    }

    /** Date (within the provider's range, on an available day), place, and category and subcategory comma lists. */
    Object providers(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Providers.Provider p : server.providers.providers)
            if (near(req, p.title, p.latitude, p.longitude) && available(p, req.param("request_date"))
                    && shares(p.categoryId, req.param("category")) && shares(p.subcategoryId, req.param("subcategory")))
                rows.add(server.providers.row(p));
        return StubServer.ok("Services", all(rows, "provider_list"));
    }

    /** The title holds search_title, and the place is near the position when a location is filled. */
    private static boolean near(Req req, String title, double lat, double lng) {
        Double la = req.doubleParam("latitude"), lo = req.doubleParam("longitude");
        return title.toLowerCase().contains(req.param("search_title").toLowerCase())
                && (req.param("location").isEmpty() || la == null || lo == null || Geo.km(la, lo, lat, lng) <= RADIUS_KM);
    }

    /** Day numbers: 1 = Sunday .. 7 = Saturday, 0 = every day. */
    private static boolean available(Providers.Provider p, String date) {
        if (date.isEmpty()) return true;
        LocalDate day = LocalDate.parse(date);
        if (day.isBefore(LocalDate.parse(p.startDate)) || day.isAfter(LocalDate.parse(p.endDate))) return false;
        String weekday = String.valueOf(day.getDayOfWeek().getValue() % 7 + 1);
        for (JsonElement slot : new JsonParser().parse(p.availability).getAsJsonArray()) {
            String n = slot.getAsJsonObject().get("day").getAsString();
            if (n.equals("0") || n.equals(weekday)) return true;
        }
        return false;
    }

    /** Whether the comma lists share an id; an empty wanted list matches everything. */
    private static boolean shares(String have, String wanted) {
        if (wanted.isEmpty()) return true;
        for (String id : wanted.split(",")) if (Arrays.asList(have.split(",")).contains(id.trim())) return true;
        return false;
    }

    /** Minutes after midnight of "HH:mm:ss" or of the search form's "hh:mm AM". */
    static int minutes(String t) {
        int h = Integer.parseInt(t.substring(0, 2)), m = Integer.parseInt(t.substring(3, 5));
        if (t.endsWith("M")) h = h % 12 + (t.endsWith("PM") ? 12 : 0);
        return h * 60 + m;
    }

    /** Every match on one page: the results screen does not page. */
    private static Map<String, Object> all(List<?> rows, String listKey) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(listKey, rows);
        data.put("current_page", "1");
        data.put("next_page", 0);
        data.put("total_pages", 1);
        return data;
    }
}
