// Part of the backend stand-in (see StubServer.java): written from the app's calls, not the real server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Providers (services in categories); only the owner may change or delete one. */
public class Providers {

    public static class Provider {
        public int id, ownerId, views;
        public String categoryId, subcategoryId, title, description, contact, location, startDate, endDate, availability;
        public double latitude, longitude;
        /** A number string; Bookings sets it from the reviews. */
        public String rating = "0";
    }

    private final StubServer server;
    public final List<Provider> providers = new ArrayList<>();
    private int lastId;

    Providers(StubServer server) {
        this.server = server;
    }

    void register(StubServer server) {
        server.route("provider_list", this::list);
        server.route("my_provider_list", this::mine);
        server.route("provider_create", this::create);
        server.route("provider_update", this::update);
        server.route("provider_delete", this::delete);
        server.route("provider_views", this::view);
    }

    /** Seed rows use the form's keys (description and availability as JSON arrays) plus owner and views. */
    void seed(JsonObject seed) {
        for (JsonElement element : seed.getAsJsonArray("providers")) {
            JsonObject row = element.getAsJsonObject();
            Provider provider = add(row.get("owner").getAsInt());
            provider.views = row.get("views").getAsInt();
            fill(provider, key -> row.get(key).isJsonArray() ? row.get(key).toString() : row.get(key).getAsString());
        }
    }

    public Provider byId(String id) {
        for (Provider provider : providers) if (String.valueOf(provider.id).equals(id)) return provider;
        return null;
    }

    private Provider add(int ownerId) {
        Provider provider = new Provider();
        provider.id = ++lastId;
        provider.ownerId = ownerId;
        providers.add(provider);
        return provider;
    }

    private static void fill(Provider p, Function<String, String> field) {
        p.title = field.apply("title");
        p.description = field.apply("description");
        p.categoryId = field.apply("category_id");
        p.subcategoryId = field.apply("subcategory_id");
        p.contact = field.apply("contact_number");
        p.location = field.apply("location");
        p.latitude = Double.parseDouble(field.apply("latitude"));
        p.longitude = Double.parseDouble(field.apply("longitude"));
        p.startDate = field.apply("start_date");
        p.endDate = field.apply("end_date");
        p.availability = field.apply("availability");
    }

    /** A category's (and subcategory's) providers, nearest first when a position is sent, else newest first. */
    Object list(Req req) {
        List<Provider> rows = new ArrayList<>();
        for (Provider p : providers)
            if (in(p.categoryId, req.param("category_id")) && in(p.subcategoryId, req.param("subcategory_id"))) rows.add(p);
        Double lat = req.doubleParam("latitude"), lng = req.doubleParam("longitude");
        if (lat != null && lng != null) rows.sort(Comparator.comparingDouble(p -> Geo.km(lat, lng, p.latitude, p.longitude)));
        else rows.sort(Comparator.comparingInt((Provider p) -> p.id).reversed());
        return page(rows, req);
    }

    Object mine(Req req) {
        if (req.user() == null) return StubServer.fail("Invalid session");
        List<Provider> rows = new ArrayList<>();
        for (Provider p : providers) if (p.ownerId == req.user().id) rows.add(0, p);
        return page(rows, req);
    }

    Object create(Req req) {
        if (req.user() == null) return StubServer.fail("Invalid session");
        if (req.user().subsType <= 0) return StubServer.fail("A subscription is needed to offer a service");
        String invalid = invalid(req);
        if (invalid != null) return StubServer.fail(invalid);
        fill(add(req.user().id), req::param);
        return StubServer.ok("Service created", null);
    }

    Object update(Req req) {
        Provider provider = owned(req);
        if (provider == null) return StubServer.fail("Only the owner can change this service");
        String invalid = invalid(req);
        if (invalid != null) return StubServer.fail(invalid);
        fill(provider, req::param);
        return StubServer.ok("Service updated", null);
    }

    Object delete(Req req) {
        Provider provider = owned(req);
        if (provider == null) return StubServer.fail("Only the owner can delete this service");
        providers.remove(provider);
        return StubServer.ok("Service deleted", null);
    }

    Object view(Req req) {
        Provider provider = byId(req.param("provider_id"));
        if (provider == null) return StubServer.fail("No such service");
        provider.views++;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("views", String.valueOf(provider.views));
        return StubServer.ok("Viewed", data);
    }

    private Provider owned(Req req) {
        Provider provider = byId(req.param("provider_id"));
        return provider != null && req.user() != null && provider.ownerId == req.user().id ? provider : null;
    }

    /** The first thing wrong with the form, or null. */
    private String invalid(Req req) {
        if (req.param("title").isEmpty()) return "Title cannot be empty";
        if (server.catalog.names(req.param("category_id"), false) == null) return "Please choose a category";
        for (String sub : req.param("subcategory_id").split(","))
            if (!in(req.param("category_id"), String.valueOf(server.catalog.categoryOf(sub)))) return "Please choose a sub category";
        if (!req.param("contact_number").matches("\\+?\\d{7,15}")) return "Please enter a valid contact number";
        if (req.param("location").isEmpty() || req.doubleParam("latitude") == null || req.doubleParam("longitude") == null) return "Please choose a location address";
        try {
            if (new JsonParser().parse(req.param("description")).getAsJsonArray().size() == 0) return "Please enter at least one description";
            if (LocalDate.parse(req.param("end_date")).isBefore(LocalDate.parse(req.param("start_date")))) return "The end date is before the start date";
            JsonArray days = new JsonParser().parse(req.param("availability")).getAsJsonArray();
            for (JsonElement day : days) {
                JsonObject d = day.getAsJsonObject();
                int n = d.get("day").getAsInt();
                if (n < 1 || n > 7 || !LocalTime.parse(d.get("from_time").getAsString()).isBefore(LocalTime.parse(d.get("to_time").getAsString())))
                    throw new IllegalArgumentException();
            }
            return days.size() == 0 ? "Please select an available day and time" : null;
        } catch (RuntimeException e) {
            return "Please check the description, dates, days and times";
        }
    }

    private static boolean in(String commaList, String wanted) {
        return wanted.isEmpty() || Arrays.asList(commaList.split(",")).contains(wanted);
    }

    private Object page(List<Provider> list, Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Provider p : list) rows.add(row(p));
        return StubServer.ok("Services", Db.page(rows, req.intParam("page", 1), "provider_list"));
    }

    Map<String, Object> row(Provider p) {
        Map<String, Object> row = server.db.userRow(server.db.byId(p.ownerId), new LinkedHashMap<>());
        row.put("p_id", String.valueOf(p.id));
        row.put("provider_id", String.valueOf(p.ownerId));
        row.put("title", p.title);
        row.put("description_details", p.description);
        row.put("category_id", p.categoryId);
        row.put("subcategory_id", p.subcategoryId);
        row.put("category_name", server.catalog.names(p.categoryId, false));
        row.put("subcategory_name", server.catalog.names(p.subcategoryId, true));
        row.put("contact_number", p.contact);
        row.put("location", p.location);
        row.put("latitude", String.valueOf(p.latitude));
        row.put("longitude", String.valueOf(p.longitude));
        row.put("start_date", p.startDate);
        row.put("end_date", p.endDate);
        row.put("availability", p.availability);
        row.put("views", String.valueOf(p.views));
        row.put("rating", p.rating);
        return row;
    }
}
