// Part of the backend stand-in (see StubServer.java): written from the app's calls, not the real server.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Comments on providers and their replies, newest first; comments are paged by the app's limit, next_page -1 when none. */
public class Comments {

    /** A comment on a provider (replyTo 0) or a reply to the comment replyTo. */
    public static class Comment {
        public int id, providerId, replyTo, userId;
        public String text;
        public LocalDateTime time = LocalDateTime.now();
    }

    private final StubServer server;
    public final List<Comment> comments = new ArrayList<>();

    Comments(StubServer server) {
        this.server = server;
    }

    void register(StubServer server) {
        server.route("comment_list", this::list);
        server.route("comment_send", req -> send(req, null));
        server.route("reply_list", req -> replies(comment(req)));
        server.route("reply_send", req -> comment(req) == null ? replies(null) : send(req, comment(req)));
    }

    Object list(Req req) {
        List<Map<String, Object>> rows = rows(req.intParam("provider_id", 0), 0);
        int limit = Math.max(req.intParam("limit", Db.PAGE_SIZE), 1), pages = (rows.size() + limit - 1) / limit, page = Math.max(req.intParam("page", 1), 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("comments_list", rows.subList(Math.min(rows.size(), (page - 1) * limit), Math.min(rows.size(), page * limit)));
        data.put("current_page", String.valueOf(page));
        data.put("next_page", page < pages ? page + 1 : -1);
        data.put("total_pages", pages);
        return StubServer.ok(rows.isEmpty() ? "No comments yet" : "Comments", data);
    }

    Object replies(Comment comment) {
        if (comment == null) return StubServer.fail("No such comment");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("replies_list", rows(comment.providerId, comment.id));
        return StubServer.ok("Replies", data);
    }

    /** A new comment on the provider sent, or (parent given) a reply to the parent, which answers the parent's replies. */
    Object send(Req req, Comment parent) {
        Providers.Provider provider = server.providers.byId(req.param("provider_id"));
        if (req.user() == null) return StubServer.fail("Invalid session");
        if (parent == null && provider == null) return StubServer.fail("No such service");
        Comment c = new Comment();
        c.id = comments.size() + 1;
        c.providerId = parent == null ? provider.id : parent.providerId;
        c.replyTo = parent == null ? 0 : parent.id;
        c.userId = req.user().id;
        c.text = req.param(parent == null ? "comment" : "reply");
        comments.add(c);
        return parent == null ? StubServer.ok("Comment posted", row(c)) : replies(parent);
    }

    private Comment comment(Req req) {
        for (Comment c : comments) if (c.replyTo == 0 && String.valueOf(c.id).equals(req.param("comment_id"))) return c;
        return null;
    }

    private List<Map<String, Object>> rows(int providerId, int replyTo) {
        List<Comment> found = new ArrayList<>();
        for (Comment c : comments) if (c.providerId == providerId && c.replyTo == replyTo) found.add(c);
        found.sort(Comparator.comparing((Comment c) -> c.time).thenComparingInt(c -> c.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Comment c : found) rows.add(row(c));
        return rows;
    }

    private Map<String, Object> row(Comment c) {
        Db.User user = server.db.byId(c.userId);
        long days = ChronoUnit.DAYS.between(c.time.toLocalDate(), LocalDate.now());
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", user.name);
        row.put("profile_image", user.image);
        row.put("days_ago", days == 0 ? "Today" : days == 1 ? "1 day ago" : days + " days ago");
        if (c.replyTo != 0) {
            row.put("replies", c.text);
            return row;
        }
        int replies = 0;
        for (Comment r : comments) if (r.replyTo == c.id) replies++;
        row.put("comment_id", String.valueOf(c.id));
        row.put("user_id", String.valueOf(c.userId));
        row.put("comment", c.text);
        row.put("replies_count", String.valueOf(replies));
        return row;
    }
}
