// Part of the backend stand-in (see StubServer.java): written from the app's calls, not the real server.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Bookings of providers (service_status "1" pending, "2" completed; is_rate "0"/"1"), their completion, ratings and reviews. */
public class Bookings {

    public static class Booking {
        public int id, bookerId, providerId;
        public String date, time, location, latitude, longitude, notes, status = "1", isRate = "0";
    }

    /** Field names are the review list's keys. */
    static class Review {
        transient int providerId;
        String reviewer, profile_img, rating, review;
    }

    private final StubServer server;
    public final List<Booking> bookings = new ArrayList<>();
    private final List<Review> reviews = new ArrayList<>();

    Bookings(StubServer server) {
        this.server = server;
    }

    void register(StubServer server) {
        server.route("provider_availability", this::free);
        server.route("book_provider", this::book);
        server.route("my_bookings", req -> list(req, true));
        server.route("provider_bookings", req -> list(req, false));
        server.route("booking_complete", this::complete);
        server.route("rate_provider", this::rate);
        server.route("review_list", this::reviewList);
    }

    /** Bookings with service_status "1" on providers the user owns (the drawer's badge). */
    public int pendingOnProvidersOf(int userId) {
        int count = 0;
        for (Booking b : bookings) if (b.status.equals("1") && owner(b) == userId) count++;
        return count;
    }

    private Providers.Provider provider(Booking b) {
        return server.providers.byId(String.valueOf(b.providerId));
    }

    /** The owner's user id, or 0 when the provider is gone. */
    private int owner(Booking b) {
        Providers.Provider p = provider(b);
        return p == null ? 0 : p.ownerId;
    }

    /** From today (or the start) to the end date, each available day's slot (day 1 = Sunday, 0 = every day) that nobody booked. */
    private List<Map<String, Object>> slots(Providers.Provider p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        LocalDate start = LocalDate.parse(p.startDate), today = LocalDate.now();
        for (LocalDate d = start.isBefore(today) ? today : start; !d.isAfter(LocalDate.parse(p.endDate)); d = d.plusDays(1))
            for (JsonElement element : new JsonParser().parse(p.availability).getAsJsonArray()) {
                JsonObject day = element.getAsJsonObject();
                int n = day.get("day").getAsInt();
                String time = day.get("from_time").getAsString();
                if ((n == 0 || n == d.getDayOfWeek().getValue() % 7 + 1) && !booked(p.id, d.toString(), time)) {
                    Map<String, Object> slot = new LinkedHashMap<>();
                    slot.put("service_date", d.toString());
                    slot.put("service_day", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
                    slot.put("service_time", time);
                    slot.put("is_selected", "0");
                    rows.add(slot);
                }
            }
        return rows;
    }

    private boolean booked(int providerId, String date, String time) {
        for (Booking b : bookings) if (b.providerId == providerId && b.date.equals(date) && b.time.equals(time)) return true;
        return false;
    }

    Object free(Req req) {
        Providers.Provider p = server.providers.byId(req.param("provider_id"));
        if (p == null) return StubServer.fail("No such service");
        return StubServer.ok("Available times", data("availability_detail", slots(p)));
    }

    Object book(Req req) {
        Db.User user = req.user();
        Providers.Provider p = server.providers.byId(req.param("provider_id"));
        if (user == null) return StubServer.fail("Please log in first");
        if (p == null) return StubServer.fail("No such service");
        if (p.ownerId == user.id) return StubServer.fail("You cannot book your own service");
        boolean free = false;
        for (Map<String, Object> slot : slots(p))
            free |= slot.get("service_date").equals(req.param("service_date")) && slot.get("service_time").equals(req.param("service_time"));
        if (!free) return StubServer.fail("This time is not available");
        Booking b = new Booking();
        b.id = bookings.size() + 1;
        b.bookerId = user.id;
        b.providerId = p.id;
        b.date = req.param("service_date");
        b.time = req.param("service_time");
        b.location = req.param("location");
        b.latitude = req.param("latitude");
        b.longitude = req.param("longitude");
        b.notes = req.param("notes");
        bookings.add(b);
        return StubServer.ok("Booked", null);
    }

    /** The user's bookings (mine) or those on the user's providers, newest first, each with the other party's details. */
    Object list(Req req, boolean mine) {
        Db.User user = req.user();
        if (user == null) return StubServer.fail("Invalid session");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Booking b : bookings) {
            Providers.Provider p = provider(b);
            if (p == null || (mine ? b.bookerId : p.ownerId) != user.id) continue;
            Db.User other = server.db.byId(mine ? p.ownerId : b.bookerId);
            Map<String, Object> row = server.db.userRow(other, new LinkedHashMap<>());
            row.put("id", String.valueOf(b.id));
            row.put("provider_id", String.valueOf(p.id));
            row.put("title", p.title);
            row.put("full_name", other.name);
            row.put("service_date", b.date);
            row.put("service_time", b.time);
            row.put("service_status", b.status);
            row.put("is_rate", b.isRate);
            row.put("notes", b.notes);
            row.put("latitude", b.latitude);
            row.put("longitude", b.longitude);
            rows.add(0, row);
        }
        return StubServer.ok("Bookings", data("booking_list", rows));
    }

    /** Only the provider's owner completes, and only a pending booking. */
    Object complete(Req req) {
        Db.User user = req.user();
        Booking b = null;
        for (Booking x : bookings) if (String.valueOf(x.id).equals(req.param("booking_id"))) b = x;
        if (b == null || user == null || owner(b) != user.id || !req.param("provider_id").equals(String.valueOf(b.providerId)))
            return StubServer.fail("Only the service's owner can complete this booking");
        if (!b.status.equals("1")) return StubServer.fail("This booking is already completed");
        b.status = "2";
        return StubServer.ok("Service completed", null);
    }

    /** The booker rates a completed booking of the provider once; the provider's rating becomes its reviews' average. */
    Object rate(Req req) {
        Db.User user = req.user();
        Booking b = null;
        for (Booking x : bookings)
            if (user != null && x.bookerId == user.id && String.valueOf(x.providerId).equals(req.param("provider_id")) && x.status.equals("2") && x.isRate.equals("0")) b = x;
        if (b == null) return StubServer.fail("Only a completed booking of yours can be rated, once");
        Double stars = req.doubleParam("rating");
        if (stars == null || stars < 1 || stars > 5 || req.param("review").isEmpty()) return StubServer.fail("Please give 1 to 5 stars and a review");
        b.isRate = "1";
        Review review = new Review();
        review.providerId = b.providerId;
        review.reviewer = user.name;
        review.profile_img = user.image;
        review.rating = String.valueOf(stars);
        review.review = req.param("review");
        reviews.add(0, review);
        double sum = 0;
        int count = 0;
        for (Review r : reviews)
            if (r.providerId == b.providerId) {
                sum += Double.parseDouble(r.rating);
                count++;
            }
        provider(b).rating = String.format(Locale.ROOT, "%.1f", sum / count);
        return StubServer.ok("Thank you for your review", null);
    }

    Object reviewList(Req req) {
        List<Review> rows = new ArrayList<>();
        for (Review r : reviews) if (String.valueOf(r.providerId).equals(req.param("provider_id"))) rows.add(r);
        return StubServer.ok("Reviews", Db.page(rows, req.intParam("page", 1), "review_list"));
    }

    private static Map<String, Object> data(String key, Object list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, list);
        return data;
    }
}
