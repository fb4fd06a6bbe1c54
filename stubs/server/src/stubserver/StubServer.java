// Backend stand-in: a small working replacement of the app's REST server (which cannot be had),
// written from the app's calls. In-memory state; every answer is computed from it and the request.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    public interface Handler {
        Object handle(Req req);
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();
    public final Db db = new Db();
    public final Accounts accounts = new Accounts(db);
    public final Catalog catalog = new Catalog();
    public final Requests requests = new Requests(db);
    public final Providers providers = new Providers(this);

    public final Bookings bookings = new Bookings(this);

    public final History history = new History(this);

    public final Chats chats = new Chats(this);

    public final Comments comments = new Comments(this);

    public final Search search = new Search(this);

    public final Settings settings = new Settings(this);

    public final Subscriptions subscriptions = new Subscriptions(this);

    private StubServer(int port) throws java.io.IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/api/".length());
            Handler handler = routes.get(name);
            Object answer;
            int status = HttpURLConnection.HTTP_OK;
            if (handler == null) {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                answer = fail("Unknown call " + name);
            } else {
                synchronized (this) {
                    answer = handler.handle(new Req(db, parseForm(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Accept-Language")));
                }
            }
            byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        accounts.register(this);
        catalog.register(this);
        requests.register(this);
        providers.register(this);

        bookings.register(this);

        history.register(this);

        chats.register(this);

        comments.register(this);

        search.register(this);

        settings.register(this);

        subscriptions.register(this);

        Seed.load(this);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static StubServer start(int port) throws java.io.IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String name, Handler handler) {
        routes.put(name, handler);
    }

    /** The answer envelope: response header with code "1", and the data. */
    public static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("response", header("1", message));
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("response", header("0", message));
        return answer;
    }

    private static Map<String, String> header(String code, String message) {
        Map<String, String> header = new LinkedHashMap<>();
        header.put("response_code", code);
        header.put("response_message", message);
        return header;
    }

    private static Map<String, String> parseForm(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        Map<String, String> form = new HashMap<>();
        for (String pair : buffer.toString("UTF-8").split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return form;
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server on http://localhost:" + server.getPort() + "/");
    }
}
