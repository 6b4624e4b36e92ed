// Stand-in for the app's servers, which can't be had here: the event API, the live passings server
// and the account API, on one local HTTP server (127.0.0.1, a free port). It serves the endpoints
// that the app's Retrofit services declare, from the data file stubs/server/data.json and from
// what clients send; it computes pages, searches and look-ups itself.
package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer implements AutoCloseable {
    public static final String DATA_FILE = "stubs/server/data.json";
    private static final int DEFAULT_PAGE_SIZE = 20;
    private static final Pattern EVENT = Pattern.compile("/v1/events/(\\d+)");

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class).serializeNulls();
    private final Map<String, Object> data;
    private final HttpServer server;
    /** The GPS passings that clients posted to the live server, in order. */
    public final List<Object> passings = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The push tokens that clients registered and have not deleted, by token, as they sent them. */
    public final Map<String, Object> pushTokens = new java.util.concurrent.ConcurrentHashMap<>();
    /** The headers of the last request, as the client sent them. */
    public volatile Map<String, List<String>> lastRequestHeaders;

    @SuppressWarnings("unchecked")
    private StubServer(Path dataFile, int port) throws IOException {
        data = (Map<String, Object>) json.fromJson(Files.readString(dataFile));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port with the data file. */
    public static StubServer start() throws IOException {
        return start(Paths.get(DATA_FILE), 0);
    }

    public static StubServer start(Path dataFile, int port) throws IOException {
        return new StubServer(dataFile, port);
    }

    public String apiUrl() {
        return base() + "v1/";
    }

    public String liveUrl() {
        return base() + "live/";
    }

    public String accountUrl() {
        return base() + "account/";
    }

    /** Points the app's settings (system properties) at this server. */
    public void pointAppHere() {
        System.setProperty("api.url", apiUrl());
        System.setProperty("live.url", liveUrl());
        System.setProperty("account.api.url", accountUrl());
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            lastRequestHeaders = new LinkedHashMap<>(exchange.getRequestHeaders());
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Matcher matcher;
            if (method.equals("GET") && path.equals("/v1/events")) {
                send(exchange, 200, page(list("events"), query, base() + "v1/events"));
            } else if (method.equals("GET") && (matcher = EVENT.matcher(path)).matches()) {
                Object event = byId(list("events"), Long.parseLong(matcher.group(1)));
                if (event == null) {
                    send(exchange, 404, error("Event not found"));
                } else {
                    send(exchange, 200, event);
                }
            } else if (method.equals("POST") && path.equals("/live/passings")) {
                passings.add(json.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                send(exchange, 200, new LinkedHashMap<>());
            } else if (method.equals("POST") && path.equals("/v1/push-tokens")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> token = (Map<String, Object>) json.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                pushTokens.put(String.valueOf(token.get("token")), token);
                send(exchange, 200, token);
            } else if (method.equals("DELETE") && path.equals("/v1/push-tokens")) {
                pushTokens.remove(String.valueOf(query.get("token")));
                send(exchange, 200, new LinkedHashMap<>());
            } else {
                send(exchange, 404, error("No such endpoint: " + method + " " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    @SuppressWarnings("unchecked")
    private List<Object> list(String key) {
        Object value = data.get(key);
        return value == null ? new ArrayList<>() : (List<Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static Object byId(List<Object> items, long id) {
        for (Object item : items) {
            Object itemId = ((Map<String, Object>) item).get("id");
            if (itemId instanceof Number && ((Number) itemId).longValue() == id) {
                return item;
            }
        }
        return null;
    }

    /** One page of items, with the pagination block and the absolute links that the app reads. */
    private static Map<String, Object> page(List<Object> items, Map<String, String> query, String path) {
        int size = parse(query.get("itemsPerPage"), DEFAULT_PAGE_SIZE);
        int pageCount = Math.max(1, (items.size() + size - 1) / size);
        int current = Math.min(Math.max(1, parse(query.get("page"), 1)), pageCount);
        int from = Math.min((current - 1) * size, items.size());
        List<Object> pageItems = new ArrayList<>(items.subList(from, Math.min(from + size, items.size())));

        Map<String, Object> links = new LinkedHashMap<>();
        links.put("first", path + "?page=1&itemsPerPage=" + size);
        links.put("previous", current > 1 ? path + "?page=" + (current - 1) + "&itemsPerPage=" + size : null);
        links.put("next", current < pageCount ? path + "?page=" + (current + 1) + "&itemsPerPage=" + size : null);
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("total", items.size());
        pagination.put("count", pageItems.size());
        pagination.put("per_page", size);
        pagination.put("current_page", current);
        pagination.put("total_pages", pageCount);
        pagination.put("links", links);
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("pagination", pagination);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", pageItems);
        body.put("meta", meta);
        return body;
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            result.put(key, value);
        }
        return result;
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", message);
        return body;
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = json.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
