// Stand-in for the app's servers, which can't be had here: the event API, the live passings server
// and the account API, on one local HTTP server (127.0.0.1, a free port). It serves the endpoints
// that the app's Retrofit services declare, from a data file (stubs/server/data.json, or the one
// given) and from what clients send; it computes pages, searches, filters, follow, favourite and
// read state, the profile, race statistics, rankings and splits from the posted and stored passings.
package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StubServer implements AutoCloseable {
    public static final String DATA_FILE = "stubs/server/data.json";
    private static final int DEFAULT_PAGE_SIZE = 20;
    private static final Pattern EVENT_SCOPE = Pattern.compile("/v1/events/(\\d+)(/.*)?");
    /** The keys of an event and of a race that the API sends only when the request's include names them. */
    private static final List<String> EVENT_INCLUDES = List.of("application", "register_url", "website");
    private static final List<String> RACE_INCLUDES = List.of("route", "timelines", "register_url");

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class).serializeNulls();
    private final Map<String, Object> data;
    private final HttpServer server;
    private final Map<Pattern, Route> routes = new LinkedHashMap<>();
    /** The GPS passings that clients posted to the live server, in order. */
    public final List<Object> passings = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The push tokens that clients registered and have not deleted, by token, as they sent them. */
    public final Map<String, Object> pushTokens = new ConcurrentHashMap<>();
    /** The selfies that clients uploaded and have not deleted, by id: their event and the multipart body as sent (the image is served from /selfies/<id>.jpg). */
    public final Map<Long, Map<String, Object>> selfies = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong nextSelfieId = new java.util.concurrent.atomic.AtomicLong(1);
    /** The bodies of the validation e-mail resends that clients asked the account API for, in order. */
    public final List<Object> emailResends = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The accounts that clients registered, by e-mail address, and the sessions' addresses by access token. */
    public final Map<String, Map<String, Object>> accounts = new java.util.concurrent.ConcurrentHashMap<>();
    public final Map<String, String> sessions = new java.util.concurrent.ConcurrentHashMap<>();
    /** The addresses that password resets were mailed to. */
    public final List<String> passwordResets = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The headers of the last request, as the client sent them. */
    public volatile Map<String, List<String>> lastRequestHeaders;
    /** The uploaded images by their path here, and the last request's body as sent. */
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    private byte[] lastBody = new byte[0];
    private final Set<Long> favorites = ConcurrentHashMap.newKeySet();
    private final Set<Long> followed = ConcurrentHashMap.newKeySet();
    private final Set<Long> readNotifications = ConcurrentHashMap.newKeySet();
    /** The user's profile once a client created it, and its settings per event. */
    private volatile Map<String, Object> profile;
    private final Map<Long, Map<String, Object>> profileSettings = new ConcurrentHashMap<>();
    /** The settings of a user without a profile, per event. */
    private final Map<Long, Map<String, Object>> anonymousSettings = new ConcurrentHashMap<>();

    private interface Route {
        Object reply(Request request);
    }

    private record Request(Matcher path, Map<String, String> query, String body) {
        long id(int group) {
            return Long.parseLong(path.group(group));
        }
    }

    /** A reply other than 200: the status and the message the app shows. */
    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A participant's passings, in time order, and what they add up to. */
    private record Run(List<Map<String, Object>> passings, double covered, boolean finished, OffsetDateTime first, OffsetDateTime last) {
        long seconds() {
            return first == null ? Long.MAX_VALUE : last.toEpochSecond() - first.toEpochSecond();
        }
    }

    @SuppressWarnings("unchecked")
    private StubServer(Path dataFile, int port) throws IOException {
        data = (Map<String, Object>) normalize(json.fromJson(Files.readString(dataFile)));
        for (Map<String, Object> event : all("events")) {
            if (Boolean.TRUE.equals(event.get("is_favorite"))) favorites.add(num(event.get("id")));
        }
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port with the data file: the system property stub.data, else DATA_FILE. */
    public static StubServer start() throws IOException {
        return start(Paths.get(System.getProperty("stub.data", DATA_FILE)));
    }

    /** Starts a server on a free port with the given data file. */
    public static StubServer start(Path dataFile) throws IOException {
        return start(dataFile, 0);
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

    private void on(String method, String path, Route route) {
        routes.put(Pattern.compile(method + " " + path), route);
    }

    private void routes() {
        String event = "/v1/events/(\\d+)";
        String race = event + "/races/(\\d+)";

        // Events, favourites and the overview.
        on("GET", "/v1/events", r -> page(filterEvents(all("events"), r.query.get("filters")), r));
        on("GET", "/v1/events/search", r -> page(search(all("events"), r.query.get("q"), "name").stream().map(e -> event(e, Map.of())).toList(), r));
        on("GET", "/v1/events/favorites", r -> page(all("events").stream()
                .filter(e -> favorites.contains(num(e.get("id")))).map(e -> event(e, Map.of())).toList(), r));
        on("POST", "/v1/events/favorites/(\\d+)/(add|remove)", r -> {
            Map<String, Object> found = find("events", r.id(1), "Event not found");
            if (r.path.group(2).equals("add")) favorites.add(r.id(1)); else favorites.remove(r.id(1));
            return event(found, r.query);
        });
        on("GET", "/v1/events/overview", r -> overview());
        on("GET", event, r -> event(find("events", r.id(1), "Event not found"), r.query));
        on("GET", event + "/contact", r -> first("contacts", r.id(1), new LinkedHashMap<>()));
        on("GET", event + "/explore", r -> first("explore", r.id(1), new LinkedHashMap<>(Map.of("social_links", List.of()))));
        on("GET", event + "/sponsors", r -> where("sponsor_categories", "event_id", r.id(1)));
        on("GET", event + "/selfies/overlays", r -> where("selfie_overlays", "event_id", r.id(1)));
        on("POST", event + "/selfies", r -> {
            long id = nextSelfieId.getAndIncrement();
            selfies.put(id, Map.of("event_id", r.id(1), "body", r.body));
            images.put("/selfies/" + id + ".jpg", filePart(lastBody));
            return Map.of();
        });
        on("DELETE", event + "/selfies/(\\d+)", r -> {
            Map<String, Object> selfie = selfies.get(r.id(2));
            if (selfie == null || num(selfie.get("event_id")) != r.id(1)) throw new Failure(404, "Selfie not found");
            selfies.remove(r.id(2));
            images.remove("/selfies/" + r.id(2) + ".jpg");
            return Map.of();
        });
        on("GET", event + "/articles/(\\d+)", r -> inEvent("articles", r.id(2), r.id(1), "Article not found"));

        // The timeline: header, shortcuts (the widgets) and a page of featured updates.
        on("GET", event + "/widgets", r -> where("widgets", "event_id", r.id(1)));
        on("GET", event + "/widgets/(\\d+)", r -> inEvent("widgets", r.id(2), r.id(1), "Widget not found"));
        on("GET", event + "/featured", r -> updates(r.id(1)));
        on("GET", event + "/timeline", r -> timeline(r));

        // Notifications and their read state.
        on("GET", event + "/notifications", r -> page(where("notifications", "event_id", r.id(1)).stream()
                .sorted(Comparator.comparing((Map<String, Object> n) -> time(n.get("created_at"))).reversed())
                .map(this::notification).toList(), r));
        on("GET", event + "/notifications/unread", r -> Map.of("count", where("notifications", "event_id", r.id(1)).stream()
                .filter(n -> !readNotifications.contains(num(n.get("id")))).count()));
        on("POST", event + "/notifications/(\\d+)/read", r -> {
            readNotifications.add(num(inEvent("notifications", r.id(2), r.id(1), "Notification not found").get("id")));
            return Map.of();
        });
        on("POST", event + "/notifications/read-all", r -> {
            where("notifications", "event_id", r.id(1)).forEach(n -> readNotifications.add(num(n.get("id"))));
            return Map.of();
        });

        // Races, their markers, programme and rankings.
        on("GET", event + "/races", r -> where("races", "event_id", r.id(1)).stream().map(x -> race(x, r.query)).toList());
        on("GET", race, r -> race(inEvent("races", r.id(2), r.id(1), "Race not found"), r.query));
        on("GET", race + "/markers", r -> where("markers", "race_id", raceId(r)));
        on("GET", race + "/program", r -> where("program", "race_id", raceId(r)).stream()
                .sorted(Comparator.comparing((Map<String, Object> item) -> time(item.get("time")))).toList());
        on("GET", race + "/rankings", r -> where("rankings", "race_id", raceId(r)));
        on("GET", race + "/rankings/(\\d+)/results", this::results);

        // Participants, splits and following.
        on("GET", event + "/participants", r -> page(search(where("participants", "event_id", r.id(1)).stream()
                .filter(p -> r.query.get("race_id") == null || num(p.get("race_id")) == Long.parseLong(r.query.get("race_id")))
                .toList(), r.query.get("query"), "full_name", "start_number").stream().map(this::participant).toList(), r));
        on("GET", event + "/participants/(\\d+)", r -> participant(inEvent("participants", r.id(2), r.id(1), "Participant not found")));
        on("GET", event + "/participants/(\\d+)/splits", r -> splits(inEvent("participants", r.id(2), r.id(1), "Participant not found")));
        on("GET", "/v1/following", r -> following(null));
        on("GET", event + "/following", r -> following(r.id(1)));
        on("POST", event + "/following/(\\d+)/(follow|unfollow)", r -> {
            Map<String, Object> participant = inEvent("participants", r.id(2), r.id(1), "Participant not found");
            // A private profile is followed only with its PIN, or the slug its QR code carries, as the token.
            Map<String, Object> profile = map(participant.getOrDefault("profile", Map.of()));
            Object token = body(r).get("token");
            if (r.path.group(3).equals("follow") && Boolean.TRUE.equals(profile.get("is_private"))
                    && (token == null || !(token.equals(profile.get("pincode")) || token.equals(profile.get("slug")))))
                throw new Failure(403, "A private profile is followed with its PIN");
            if (r.path.group(3).equals("follow")) followed.add(r.id(2)); else followed.remove(r.id(2));
            return participant(participant);
        });
        on("GET", event + "/following/passings/last", r -> where("participants", "event_id", r.id(1)).stream()
                .filter(p -> followed.contains(num(p.get("id"))) && !run(p).passings.isEmpty())
                .map(p -> Map.of("participant", participant(p))).toList());
        on("POST", "/live/passings", r -> {
            passings.add(read(r.body));
            return Map.of();
        });

        // The profile, globally and per event, and the settings of a user without one.
        on("GET", "/v1/profile", r -> profile(null));
        on("POST", "/v1/profile", r -> createProfile(r, null));
        on("PATCH", "/v1/profile", r -> update(r, null));
        on("DELETE", "/v1/profile", r -> {
            // The signed-in account goes with its profile.
            accounts.remove(signedIn());
            profile = null;
            profileSettings.clear();
            return Map.of();
        });
        on("GET", "/v1/profile/events", r -> all("events").stream()
                .filter(e -> profile != null && profileSettings.containsKey(num(e.get("id")))).map(e -> event(e, Map.of())).toList());
        on("GET", event + "/profile", r -> profile(r.id(1)));
        on("POST", event + "/profile", r -> createProfile(r, r.id(1)));
        on("PATCH", event + "/profile", r -> update(r, r.id(1)));
        on("POST", "/v1/profile/avatar", r -> avatar(r, null));
        on("POST", event + "/profile/avatar", r -> avatar(r, r.id(1)));
        on("PUT", event + "/profile/unlink", r -> {
            profile(r.id(1));
            settings(profileSettings, r.id(1)).remove("start_number");
            return profile(r.id(1));
        });
        on("PUT", event + "/settings", r -> {
            Map<String, Object> settings = settings(anonymousSettings, r.id(1));
            settings.clear();
            settings.putAll(body(r));
            settings.put("event_id", r.id(1));
            return settings;
        });
        on("PATCH", event + "/settings", r -> {
            Map<String, Object> settings = settings(anonymousSettings, r.id(1));
            settings.putAll(body(r));
            return settings;
        });

        // The account API: resending the validation e-mail answers with the account of the address.
        on("POST", "/account/v2/auth/email/resend", r -> {
            Map<String, Object> request = body(r);
            emailResends.add(request);
            // Accounts are numbered by the order their address first came.
            String email = String.valueOf(request.get("email"));
            long id = emailResends.stream().map(o -> String.valueOf(map(o).get("email"))).distinct().toList().indexOf(email) + 1;
            return Map.of("id", id, "email", email);
        });

        // Accounts: registered by clients and signed in with their password.
        on("POST", "/account/v1/auth/register", r -> {
            Map<String, Object> request = body(r);
            String email = String.valueOf(request.get("email"));
            if (accounts.putIfAbsent(email, new LinkedHashMap<>(request)) != null) throw new Failure(422, "E-mail address already registered");
            return session(email);
        });
        // A password reset is mailed only to a registered address.
        on("POST", "/account/v1/forgot-password/request", r -> {
            String email = String.valueOf(body(r).get("email"));
            if (!accounts.containsKey(email)) throw new Failure(404, "No account with this e-mail address");
            passwordResets.add(email);
            return Map.of();
        });
        on("POST", "/account/v1/auth/login", r -> {
            Map<String, Object> request = body(r);
            String email = String.valueOf(request.get("email"));
            Map<String, Object> account = accounts.get(email);
            if (account == null || !Objects.equals(account.get("password"), request.get("password"))) throw new Failure(422, "Wrong e-mail address or password");
            return session(email);
        });

        // Push tokens.
        on("POST", "/v1/push-tokens", r -> {
            Map<String, Object> token = body(r);
            pushTokens.put(String.valueOf(token.get("token")), token);
            return token;
        });
        on("DELETE", "/v1/push-tokens", r -> {
            pushTokens.remove(String.valueOf(r.query.get("token")));
            return Map.of();
        });
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            lastRequestHeaders = new LinkedHashMap<>(exchange.getRequestHeaders());
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            lastBody = exchange.getRequestBody().readAllBytes();
            String body = new String(lastBody, StandardCharsets.UTF_8);
            if (method.equals("GET") && images.containsKey(path)) {
                exchange.sendResponseHeaders(200, images.get(path).length);
                exchange.getResponseBody().write(images.get(path));
                return;
            }
            Matcher scope = EVENT_SCOPE.matcher(path);
            if (scope.matches()) find("events", Long.parseLong(scope.group(1)), "Event not found");
            for (Map.Entry<Pattern, Route> route : routes.entrySet()) {
                Matcher matcher = route.getKey().matcher(method + " " + path);
                if (matcher.matches()) {
                    send(exchange, 200, route.getValue().reply(new Request(matcher, query, body)));
                    return;
                }
            }
            send(exchange, 404, error("No such endpoint: " + method + " " + path));
        } catch (Failure e) {
            send(exchange, e.status, error(e.getMessage()));
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    // Events.

    /** The event as the client sees it: its favourite state, and the include-only keys it asked for. */
    private Map<String, Object> event(Map<String, Object> event, Map<String, String> query) {
        Map<String, Object> result = included(event, EVENT_INCLUDES, query);
        result.put("is_favorite", favorites.contains(num(event.get("id"))));
        return result;
    }

    /**
     * The events matching the filters that the events screens send as JSON: "query", "sports" (the
     * map screen calls it "sport") and "date" ([start, end], end may be null: a start within it).
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> filterEvents(List<Map<String, Object>> events, String filters) {
        Map<String, Object> chosen = filters == null ? Map.of() : map(read(filters));
        List<Object> sports = (List<Object>) chosen.getOrDefault("sport", chosen.getOrDefault("sports", List.of()));
        List<Object> date = (List<Object>) chosen.get("date");
        return search(events, (String) chosen.get("query"), "name").stream()
                .filter(e -> sports.isEmpty() || ((List<Object>) e.getOrDefault("sports", List.of())).stream().anyMatch(sports::contains))
                .filter(e -> date == null || date.isEmpty() || !time(e.get("start_date")).isBefore(time(date.get(0)))
                        && (date.size() < 2 || date.get(1) == null || !time(e.get("start_date")).isAfter(time(date.get(1)))))
                .map(e -> event(e, Map.of())).toList();
    }

    /** Today's, upcoming and finished events, by each event's start date where it takes place. */
    private Map<String, Object> overview() {
        Map<String, List<Map<String, Object>>> sections = new LinkedHashMap<>();
        for (String name : List.of("today", "upcoming", "finished")) sections.put(name, new ArrayList<>());
        all("events").stream().sorted(Comparator.comparing(e -> time(e.get("start_date")))).forEach(e -> {
            OffsetDateTime start = time(e.get("start_date"));
            int compared = start.toLocalDate().compareTo(LocalDate.now(start.getOffset()));
            sections.get(compared == 0 ? "today" : compared > 0 ? "upcoming" : "finished").add(event(e, Map.of()));
        });
        // The latest finished first.
        java.util.Collections.reverse(sections.get("finished"));
        Map<String, Object> result = new LinkedHashMap<>();
        sections.forEach((name, events) -> result.put(name, Map.of("events", events)));
        return result;
    }

    // The timeline.

    private Map<String, Object> timeline(Request request) {
        long eventId = request.id(1);
        Map<String, Object> event = find("events", eventId, "Event not found");
        List<Map<String, Object>> header = new ArrayList<>();
        for (Map<String, Object> component : where("timeline_headers", "event_id", eventId)) {
            Map<String, Object> item = copy(component, "event_id");
            if (item.get("type").equals("counter")) item.putIfAbsent("date", event.get("start_date"));
            if (item.get("items") instanceof List<?> statistics) {
                item.put("items", statistics.stream().map(statistic -> {
                    Map<String, Object> counted = copy(map(statistic), "count");
                    counted.put("value", where(String.valueOf(map(statistic).get("count")), "event_id", eventId).size());
                    return counted;
                }).toList());
            }
            header.add(item);
        }
        // The selfies uploaded to the event, newest first, come before the featured updates.
        List<Map<String, Object>> feed = new ArrayList<>();
        selfies.entrySet().stream().filter(s -> num(s.getValue().get("event_id")) == eventId)
                .sorted(Map.Entry.<Long, Map<String, Object>>comparingByKey().reversed())
                .forEach(s -> feed.add(Map.of("type", "selfie", "id", s.getKey(), "image_url", base() + "selfies/" + s.getKey() + ".jpg")));
        feed.addAll(updates(eventId));
        Map<String, Object> updates = page(feed, request);
        Map<String, Object> body = new LinkedHashMap<>();
        // The app reads the pagination only when "meta" comes first.
        body.put("meta", updates.get("meta"));
        body.put("header", header);
        body.put("shortcuts", where("widgets", "event_id", eventId).stream().map(StubServer::flatten).toList());
        body.put("updates", updates.get("data"));
        return body;
    }

    /** The event's featured articles as timeline updates, newest first. */
    private List<Map<String, Object>> updates(long eventId) {
        return where("articles", "event_id", eventId).stream()
                .filter(a -> "featured".equals(a.get("type")))
                .sorted(Comparator.comparing((Map<String, Object> a) -> time(a.get("date"))).reversed())
                .map(a -> {
                    Map<String, Object> update = new LinkedHashMap<>();
                    update.put("type", "featured");
                    update.put("id", a.get("id"));
                    update.put("image_url", a.get("image_url"));
                    update.put("tag", a.get("tag"));
                    update.put("title", a.get("title"));
                    update.put("time", a.get("date"));
                    return update;
                }).toList();
    }

    /** A widget with its "fields" lifted to the top, as the timeline's shortcut row holds it. */
    private static Map<String, Object> flatten(Map<String, Object> widget) {
        Map<String, Object> result = copy(widget, "fields", "event_id");
        if (widget.get("fields") instanceof Map<?, ?> fields) result.putAll(map(fields));
        return result;
    }

    private Map<String, Object> notification(Map<String, Object> notification) {
        Map<String, Object> result = copy(notification, "participant_id");
        if (notification.get("participant_id") != null) {
            result.put("participant", participant(find("participants", num(notification.get("participant_id")), "Participant not found")));
        }
        return result;
    }

    // Races, participants and rankings.

    /** The id of the request's race, once it is known to belong to the request's event (else 404). */
    private long raceId(Request request) {
        return num(inEvent("races", request.id(2), request.id(1), "Race not found").get("id"));
    }

    /** The race with the include-only keys it was asked for, and statistics counted from its participants. */
    private Map<String, Object> race(Map<String, Object> race, Map<String, String> query) {
        Map<String, Object> result = included(race, RACE_INCLUDES, query);
        List<Run> runs = where("participants", "race_id", num(race.get("id"))).stream().map(this::run).toList();
        long started = runs.stream().filter(run -> !run.passings.isEmpty()).count();
        long finished = runs.stream().filter(Run::finished).count();
        boolean over = "after".equals(race.get("state"));
        Map<String, Object> statistics = new LinkedHashMap<>();
        statistics.put("participants", runs.size());
        statistics.put("started", started);
        statistics.put("finished", finished);
        statistics.put("did_not_start", over ? runs.size() - started : 0);
        statistics.put("did_not_finish", over ? started - finished : 0);
        result.put("statistics", statistics);
        return result;
    }

    /** The participant's passings: those in the data file and those posted to the live server. */
    private Run run(Map<String, Object> participant) {
        Map<String, Object> race = find("races", num(participant.get("race_id")), "Race not found");
        List<Map<String, Object>> list = new ArrayList<>(list(participant.get("passings")));
        for (Object posted : passings) {
            if (num(map(posted).get("participant_id")) == num(participant.get("id"))) list.add(map(posted));
        }
        list.sort(Comparator.comparing(passing -> time(passing.get("time"))));
        double covered = 0;
        boolean finished = false;
        for (Map<String, Object> passing : list) {
            Map<String, Object> loop = byId(list(race.get("timelines")), num(passing.get("timeline_id")));
            if (loop == null) continue;
            covered = Math.max(covered, ((Number) loop.get("distance")).doubleValue());
            finished |= "finish".equals(loop.get("type"));
        }
        return new Run(list, covered, finished,
                list.isEmpty() ? null : time(list.get(0).get("time")), list.isEmpty() ? null : time(list.get(list.size() - 1).get("time")));
    }

    /** The participant with its race, follow state, and the progress and state its passings give. */
    private Map<String, Object> participant(Map<String, Object> participant) {
        Map<String, Object> race = find("races", num(participant.get("race_id")), "Race not found");
        Run run = run(participant);
        double length = ((Number) race.getOrDefault("distance", 0)).doubleValue();
        Map<String, Object> result = copy(participant, "passings");
        result.put("race", included(race, RACE_INCLUDES, Map.of()));
        result.put("is_followed", followed.contains(num(participant.get("id"))));
        result.put("distance", run.covered);
        result.put("progress", run.finished ? 100 : length > 0 ? (int) Math.min(100, Math.round(run.covered * 100 / length)) : 0);
        result.put("start_time", run.passings.isEmpty() ? null : run.passings.get(0).get("time"));
        String state = run.finished || "after".equals(race.get("state")) ? "after" : run.passings.isEmpty() ? "before" : "during";
        result.put("status", Map.of("race_state", state));
        return result;
    }

    /** The participant's passings as splits: the timing loop's name and distance, and the time. */
    private List<Map<String, Object>> splits(Map<String, Object> participant) {
        Map<String, Object> race = find("races", num(participant.get("race_id")), "Race not found");
        List<Map<String, Object>> splits = new ArrayList<>();
        for (Map<String, Object> passing : run(participant).passings) {
            Map<String, Object> loop = byId(list(race.get("timelines")), num(passing.get("timeline_id")));
            if (loop == null) continue;
            Map<String, Object> split = new LinkedHashMap<>();
            split.put("name", loop.get("name"));
            split.put("distance", loop.get("distance"));
            split.put("time", passing.get("time"));
            splits.add(split);
        }
        return List.of(Map.of("sport", race.getOrDefault("sport", "unknown"), "splits", splits));
    }

    /**
     * A page of a ranking's results: the race's participants that pass the ranking's filter and the
     * request's (an age range, favourites, or any other parameter but the page, its size and the query
     * matched on the participant's field), finishers first by time, then by
     * progress, ranked; the query then searches names and start numbers.
     */
    private Map<String, Object> results(Request request) {
        long raceId = raceId(request);
        Map<String, Object> ranking = byId(where("rankings", "race_id", raceId), request.id(3));
        if (ranking == null) throw new Failure(404, "Ranking not found");
        Map<String, Object> filters = new LinkedHashMap<>(map(ranking.getOrDefault("filter", Map.of())));
        request.query.forEach((key, value) -> {
            if (!List.of("page", "itemsPerPage", "query").contains(key)) filters.put(key, value);
        });
        // An age range ("30-40") keeps the participants of those ages; favourites keeps the followed ones.
        String[] ages = filters.containsKey("age") ? String.valueOf(filters.remove("age")).split("-") : null;
        boolean favourites = "true".equals(filters.remove("favourites"));
        Map<Map<String, Object>, Run> runs = new LinkedHashMap<>();
        where("participants", "race_id", raceId).stream()
                .filter(p -> ages == null || p.get("age") != null && num(p.get("age")) >= Long.parseLong(ages[0]) && num(p.get("age")) <= Long.parseLong(ages[1]))
                .filter(p -> !favourites || followed.contains(num(p.get("id"))))
                .filter(p -> filters.entrySet().stream().allMatch(f -> String.valueOf(f.getValue()).equals(String.valueOf(p.get(f.getKey())))))
                .forEach(p -> runs.put(p, run(p)));
        List<Map<String, Object>> ranked = new ArrayList<>();
        runs.entrySet().stream()
                .sorted(Comparator.comparing((Map.Entry<Map<String, Object>, Run> e) -> !e.getValue().finished)
                        .thenComparing(e -> -e.getValue().covered)
                        .thenComparing(e -> e.getValue().seconds())
                        .thenComparing(e -> String.valueOf(e.getKey().get("start_number"))))
                .forEach(e -> {
                    Map<String, Object> participant = participant(e.getKey());
                    participant.put("rank", e.getValue().passings.isEmpty() ? null : ranked.size() + 1);
                    ranked.add(participant);
                });
        Map<String, Object> page = page(search(ranked, request.query.get("query"), "full_name", "start_number"), request);
        Map<String, Object> meta = new LinkedHashMap<>(map(page.get("meta")));
        Map<String, Object> linked = linkedParticipant(request.id(1));
        if (linked != null && num(linked.get("race_id")) == raceId) {
            meta.put("linked_participant", ranked.stream().filter(p -> p.get("id").equals(linked.get("id"))).findFirst().orElse(null));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        // The app reads the pagination only when "meta" comes first, and the items from the key after it.
        body.put("meta", meta);
        body.put("rankings", page.get("data"));
        return body;
    }

    /** The followed participants, of one event or of all, and their events. */
    private Map<String, Object> following(Long eventId) {
        List<Map<String, Object>> participants = all("participants").stream()
                .filter(p -> followed.contains(num(p.get("id"))) && (eventId == null || num(p.get("event_id")) == eventId))
                .toList();
        Set<Long> eventIds = participants.stream().map(p -> num(p.get("event_id"))).collect(Collectors.toSet());
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("participants", participants.stream().map(this::participant).toList());
        body.put("events", all("events").stream().filter(e -> eventIds.contains(num(e.get("id"))))
                .map(e -> {
                    Map<String, Object> summary = new LinkedHashMap<>();
                    summary.put("id", e.get("id"));
                    summary.put("name", e.get("name"));
                    return summary;
                }).toList());
        return body;
    }

    // The profile.

    /** The profile, with its settings and linked participant for the event; 403 while there is none. */
    private Map<String, Object> profile(Long eventId) {
        Map<String, Object> current = profile;
        if (current == null) throw new Failure(403, "No profile for this device");
        Map<String, Object> result = new LinkedHashMap<>(current);
        result.put("following_count", followed.size());
        if (eventId != null) {
            result.put("event_settings", settings(profileSettings, eventId));
            Map<String, Object> linked = linkedParticipant(eventId);
            if (linked != null) result.put("participant", participant(linked));
        }
        return result;
    }

    private Map<String, Object> createProfile(Request request, Long eventId) {
        if (profile == null) {
            Map<String, Object> created = new LinkedHashMap<>();
            created.put("id", 1L);
            created.put("is_private", false);
            // A signed-in account's new profile carries the account's name, date of birth and e-mail.
            Map<String, Object> account = accounts.getOrDefault(signedIn(), Map.of());
            for (String key : List.of("first_name", "last_name", "date_of_birth", "email")) {
                if (account.containsKey(key)) created.put(key, account.get(key));
            }
            profile = created;
        }
        return update(request, eventId);
    }

    /** Takes the fields the client sent into the profile; "event_settings" into the event's settings. */
    private Map<String, Object> update(Request request, Long eventId) {
        profile(eventId);
        Object number = eventId == null ? null : map(body(request).getOrDefault("event_settings", Map.of())).get("start_number");
        if (number != null) linkable(eventId, number);
        Map<String, Object> fields = body(request);
        if (fields.containsKey("new_password")) changePassword(fields.remove("old_password"), fields.remove("new_password"));
        fields.forEach((key, value) -> {
            if (key.equals("event_settings") && eventId != null) settings(profileSettings, eventId).putAll(map(value));
            else profile.put(key, value);
        });
        return profile(eventId);
    }

    /** A password change of the signed-in account: its current password must match, and the new one signs in from then on. */
    private void changePassword(Object current, Object changed) {
        Map<String, Object> account = accounts.get(signedIn());
        if (account == null || !Objects.equals(account.get("password"), current)) throw new Failure(422, "Wrong current password");
        account.put("password", changed);
    }

    /**
     * The address of the account that the request's bearer token signed in, else "" (requests are
     * handled one at a time, so the last request's headers are this one's).
     */
    private String signedIn() {
        String token = lastRequestHeaders.getOrDefault("Authorization", List.of("")).get(0).replace("Bearer ", "");
        return sessions.getOrDefault(token, "");
    }

    /** Takes an uploaded avatar: the profile's avatar_url then names the upload by its content. */
    private Map<String, Object> avatar(Request request, Long eventId) {
        profile(eventId);
        String path = "/avatars/" + Integer.toHexString(request.body().hashCode()) + ".jpg";
        images.put(path, filePart(lastBody));
        profile.put("avatar_url", base() + path.substring(1));
        return profile(eventId);
    }

    /** A new session of the account [email]: its tokens and the account. */
    private Map<String, Object> session(String email) {
        String access = UUID.randomUUID().toString();
        sessions.put(access, email);
        long id = new ArrayList<>(accounts.keySet()).stream().sorted().toList().indexOf(email) + 1;
        return Map.of("auth_token", Map.of("access_token", access, "refresh_token", UUID.randomUUID().toString()),
                "user", Map.of("id", id, "email", email));
    }

    /** A start number links only to a participant of the event that no other account has claimed. */
    private void linkable(long eventId, Object number) {
        if (where("start_number_claims", "event_id", eventId).stream().anyMatch(c -> number.equals(c.get("start_number"))))
            throw new Failure(409, "Start number already claimed");
        if (where("participants", "event_id", eventId).stream().noneMatch(p -> number.equals(p.get("start_number"))))
            throw new Failure(422, "No participant with this start number");
    }

    private static Map<String, Object> settings(Map<Long, Map<String, Object>> byEvent, long eventId) {
        return byEvent.computeIfAbsent(eventId, id -> new LinkedHashMap<>(Map.of("event_id", id)));
    }

    /** The event's participant whose start number the profile's settings for the event hold. */
    private Map<String, Object> linkedParticipant(long eventId) {
        Map<String, Object> settings = profile == null ? null : profileSettings.get(eventId);
        Object number = settings == null ? null : settings.get("start_number");
        return number == null ? null : where("participants", "event_id", eventId).stream()
                .filter(p -> number.equals(p.get("start_number"))).findFirst().orElse(null);
    }

    // Helpers over the data.

    private List<Map<String, Object>> all(String key) {
        return list(data.get(key));
    }

    private List<Map<String, Object>> where(String key, String field, long id) {
        return all(key).stream().filter(item -> item.get(field) != null && num(item.get(field)) == id).toList();
    }

    private Map<String, Object> find(String key, long id, String missing) {
        Map<String, Object> item = byId(all(key), id);
        if (item == null) throw new Failure(404, missing);
        return item;
    }

    /** The item with the id that belongs to the event, else 404. */
    private Map<String, Object> inEvent(String key, long id, long eventId, String missing) {
        Map<String, Object> item = byId(where(key, "event_id", eventId), id);
        if (item == null) throw new Failure(404, missing);
        return item;
    }

    /** The event's entry of a list holding one per event, without its event_id; else the fallback. */
    private Map<String, Object> first(String key, long eventId, Map<String, Object> fallback) {
        return where(key, "event_id", eventId).stream().findFirst().map(item -> copy(item, "event_id")).orElse(fallback);
    }

    private static Map<String, Object> byId(List<Map<String, Object>> items, long id) {
        return items.stream().filter(item -> num(item.get("id")) == id).findFirst().orElse(null);
    }

    /** The items whose fields contain the query, ignoring case; all of them for no query. */
    private static List<Map<String, Object>> search(List<Map<String, Object>> items, String query, String... fields) {
        if (query == null || query.isBlank()) return items;
        String wanted = query.trim().toLowerCase(Locale.ROOT);
        return items.stream().filter(item -> Arrays.stream(fields)
                .anyMatch(field -> item.get(field) != null && String.valueOf(item.get(field)).toLowerCase(Locale.ROOT).contains(wanted)))
                .toList();
    }

    /** A copy without the include-only keys that the request's include parameter leaves out. */
    private static Map<String, Object> included(Map<String, Object> item, List<String> optional, Map<String, String> query) {
        List<String> include = Arrays.asList(query.getOrDefault("include", "").split(","));
        Map<String, Object> result = new LinkedHashMap<>(item);
        optional.stream().filter(key -> !include.contains(key)).forEach(result::remove);
        return result;
    }

    private static Map<String, Object> copy(Map<String, Object> item, String... without) {
        Map<String, Object> result = new LinkedHashMap<>(item);
        for (String key : without) result.remove(key);
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        return value == null ? List.of() : (List<Map<String, Object>>) value;
    }

    private static long num(Object value) {
        return ((Number) value).longValue();
    }

    private static OffsetDateTime time(Object value) {
        return OffsetDateTime.parse(String.valueOf(value));
    }

    private Map<String, Object> body(Request request) {
        return request.body.isBlank() ? new LinkedHashMap<>() : map(read(request.body));
    }

    private Object read(String text) {
        try {
            return json.fromJson(text);
        } catch (IOException | RuntimeException e) {
            throw new Failure(400, "Not JSON: " + text);
        }
    }

    /** Whole numbers as longs, so that ids go out as 12, not 12.0. */
    private static Object normalize(Object value) {
        if (value instanceof Double number && number == Math.rint(number) && !number.isInfinite()) return number.longValue();
        if (value instanceof Map<?, ?> entries) {
            Map<String, Object> result = new LinkedHashMap<>();
            entries.forEach((key, entry) -> result.put(String.valueOf(key), normalize(entry)));
            return result;
        }
        if (value instanceof List<?> items) return new ArrayList<>(items.stream().map(StubServer::normalize).toList());
        return value;
    }

    /**
     * One page of items, with the pagination block and the absolute links that the app reads; the
     * links keep the request's other parameters.
     */
    private Map<String, Object> page(List<?> items, Request request) {
        Map<String, String> query = request.query;
        int size = Math.max(1, parse(query.get("itemsPerPage"), DEFAULT_PAGE_SIZE));
        int pageCount = Math.max(1, (items.size() + size - 1) / size);
        int current = Math.min(Math.max(1, parse(query.get("page"), 1)), pageCount);
        int from = Math.min((current - 1) * size, items.size());
        List<Object> pageItems = new ArrayList<>(items.subList(from, Math.min(from + size, items.size())));

        StringBuilder path = new StringBuilder(base()).append(request.path.group().substring(request.path.group().indexOf(' ') + 2)).append('?');
        query.forEach((key, value) -> {
            if (!key.equals("page") && !key.equals("itemsPerPage")) {
                path.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8)).append('&');
            }
        });
        Map<String, Object> links = new LinkedHashMap<>();
        links.put("first", path + "page=1&itemsPerPage=" + size);
        links.put("previous", current > 1 ? path + "page=" + (current - 1) + "&itemsPerPage=" + size : null);
        links.put("next", current < pageCount ? path + "page=" + (current + 1) + "&itemsPerPage=" + size : null);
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

    /** The file in a multipart body: the bytes after the part's headers, up to the closing boundary. */
    private static byte[] filePart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf("filename=")) + 4;
        int end = text.lastIndexOf("\r\n--");
        return start < 4 || end < start ? body : Arrays.copyOfRange(body, start, end);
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
