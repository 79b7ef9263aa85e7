/*
 * Local stand-in for the listings server, written for this project's tests and local start.
 * It answers the app's Retrofit calls under /rest/1.0/ and the older generation's calls under
 * /app1.2/ (see Legacy) from the sample data in listings.json, and serves plain placeholder PNGs
 * under /images/. JDK HttpServer and Gson only.
 *
 * Run: java -cp <classes>:<gson jar> listingserver.ListingsServer [port]   (default port 8080)
 */
package listingserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import listingserver.Catalog.Car;
import listingserver.Catalog.Dealer;
import listingserver.Catalog.RegisteredVehicle;

/** A local HTTP server standing in for the car-listings REST server. */
public final class ListingsServer {
    private static final String API = "/rest/1.0/";
    private static final Set<String> EVENTS = Set.of("getDirections", "videoClick", "viewMap", "dealerWebsite",
            "viewDealerStock", "text", "clickToCall", "clickToWhatsApp", "saveAdvert");
    private static final List<String> CONDITIONS = List.of("Poor", "Fair", "Good", "Excellent");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** An answer other than 200: the status and a short plain-text reason. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String allow;

        HttpError(int status, String message) { this(status, message, null); }

        HttpError(int status, String message, String allow) {
            super(message);
            this.status = status;
            this.allow = allow;
        }
    }

    private record Reply(int status, String contentType, byte[] body) {
        static Reply json(Object value) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String message) {
            return new Reply(status, "text/plain; charset=utf-8", (message + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Catalog cat;
    private final Search search;
    private final Views views;
    private final Legacy legacy;
    private final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> leads = new CopyOnWriteArrayList<>();
    private final AtomicInteger partExchanges = new AtomicInteger();
    private final Map<String, byte[]> imageCache = new ConcurrentHashMap<>();

    private ListingsServer(int port, Catalog cat) throws IOException {
        this.cat = cat;
        search = new Search(cat);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        views = new Views(cat, "http://127.0.0.1:" + http.getAddress().getPort());
        legacy = new Legacy(cat, search, views);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "listings-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 at the given port (0 picks a free one) and returns it running. */
    public static ListingsServer start(int port) {
        return start(port, Catalog.load());
    }

    /** The same, serving other data in the form of listings.json. */
    public static ListingsServer start(int port, Reader data) {
        return start(port, Catalog.read(data));
    }

    private static ListingsServer start(int port, Catalog cat) {
        try {
            ListingsServer s = new ListingsServer(port, cat);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the listings stand-in on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The Retrofit base URL, e.g. http://127.0.0.1:8080/rest/1.0/ */
    public String baseUrl() { return "http://127.0.0.1:" + port() + API; }

    /** The older generation's base URL, e.g. http://127.0.0.1:8080/app1.2/ */
    public String legacyBaseUrl() { return "http://127.0.0.1:" + port() + Legacy.PREFIX; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Every request so far, oldest first, as "METHOD /path?query" (the query as sent). */
    public List<String> requests() { return List.copyOf(requests); }

    /** The ci/event hits so far, oldest first: name, publicReference, dealerId, journey (absent values are null). */
    public List<Map<String, String>> events() { return List.copyOf(events); }

    /** The accepted enquiries so far, oldest first. */
    public List<Map<String, Object>> leads() { return List.copyOf(leads); }

    /** The older generation's accepted enquiries so far (ad-enquiry.php, dealer-enquiry.php), oldest first. */
    public List<Map<String, Object>> legacyEnquiries() { return List.copyOf(legacy.enquiries); }

    public static void main(String[] args) throws InterruptedException {
        ListingsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Listings stand-in serving " + s.baseUrl() + " and " + s.legacyBaseUrl());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        requests.add(method + " " + ex.getRequestURI());
        Reply reply;
        String allow = null;
        try {
            reply = route(method, ex.getRequestURI().getRawPath(), query(ex.getRequestURI().getRawQuery()), ex);
        } catch (HttpError e) {
            reply = Reply.text(e.status, e.getMessage());
            allow = e.allow;
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.text(500, "internal error: " + e);
        }
        try (ex) {
            ex.getResponseHeaders().set("Content-Type", reply.contentType());
            if (allow != null) ex.getResponseHeaders().set("Allow", allow);
            ex.sendResponseHeaders(reply.status(), reply.body().length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body());
            }
        }
        System.out.println(method + " " + ex.getRequestURI() + " -> " + reply.status());
    }

    private Reply route(String method, String rawPath, Map<String, List<String>> q, HttpExchange ex) throws IOException {
        if (rawPath.startsWith("/images/")) {
            need(method, "GET");
            return image(segments(rawPath.substring("/images/".length())));
        }
        if (rawPath.startsWith(Legacy.PREFIX)) {
            // A POST's form body (x-www-form-urlencoded) is read with its query, its values first, as PHP's $_REQUEST does.
            if (method.equals("POST")) query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).forEach(q::put);
            return Reply.json(legacy.answer(method, rawPath.substring(Legacy.PREFIX.length()), singles(q)));
        }
        if (!rawPath.startsWith(API)) throw new HttpError(404, "not found: " + rawPath);
        List<String> s = segments(rawPath.substring(API.length()));
        String path = String.join("/", s);
        if (path.equals("popular-search")) {
            need(method, "GET");
            return Reply.json(views.popularSearches());
        }
        if (s.size() >= 2 && s.get(0).equals("ci")) {
            String what = s.get(1);
            if (s.size() == 2) {
                switch (what) {
                    case "filters": need(method, "GET"); return filters(singles(q));
                    case "stock": need(method, "GET"); return stock(singles(q));
                    case "dealer": need(method, "GET"); return dealers(singles(q));
                    case "saved-ads": need(method, "GET"); return savedAds(q);
                    case "tradein": need(method, "GET"); return tradeIn(singles(q));
                    default: break;
                }
            } else if (s.size() == 3) {
                String arg = s.get(2);
                switch (what) {
                    case "dealer": need(method, "GET"); return dealerProfile(arg);
                    case "fpa":
                        if (arg.equals("enquiry-app")) {
                            need(method, "POST");
                            return enquiry(singles(q), new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                        }
                        need(method, "GET");
                        return fpa(arg);
                    case "event":
                        if (!EVENTS.contains(arg)) throw new HttpError(404, "unknown event: " + arg);
                        need(method, "GET");
                        return event(arg, singles(q));
                    default: break;
                }
            }
        }
        throw new HttpError(404, "not found: " + rawPath);
    }

    private static void need(String method, String allowed) {
        if (!allowed.equals(method)) throw new HttpError(405, method + " not allowed here; use " + allowed, allowed);
    }

    /** Path segments, each percent-decoded; one trailing slash is ignored. */
    private static List<String> segments(String rawPath) {
        List<String> out = new ArrayList<>();
        for (String raw : rawPath.split("/", -1)) out.add(URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8));
        if (out.size() > 1 && out.get(out.size() - 1).isEmpty()) out.remove(out.size() - 1);
        return out;
    }

    /** Query parameters with every value, in order; values are trimmed and empty ones dropped. */
    private static Map<String, List<String>> query(String rawQuery) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (rawQuery == null) return q;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim();
            if (!v.isEmpty()) q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    private static Map<String, String> singles(Map<String, List<String>> q) {
        Map<String, String> out = new LinkedHashMap<>();
        q.forEach((k, v) -> out.put(k, v.get(0)));
        return out;
    }

    private static int requiredInt(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null) throw new HttpError(400, name + " is required");
        return Search.integer(name, v);
    }

    // ---------------------------------------------------------------- endpoints

    private Reply filters(Map<String, String> q) {
        if ("CarDealersSearch".equalsIgnoreCase(q.get("searchSource"))) {
            return Reply.json(search.dealerFilters(new Search.DealerQuery(q.get("dealerName"), q.get("make"), q.get("county"))));
        }
        return Reply.json(search.carFilters(search.carQuery(q)));
    }

    private Reply stock(Map<String, String> q) {
        int page = Math.max(1, requiredInt(q, "page"));
        String sortName = q.get("sort");
        if (sortName == null) throw new HttpError(400, "sort is required");
        var sort = search.sorts.get(sortName);
        if (sort == null) throw new HttpError(400, "unknown sort '" + sortName + "'; use one of " + String.join(", ", search.sorts.keySet()));
        List<Map<String, Object>> results = new ArrayList<>();
        List<Car> cars;
        if (q.containsKey("dealerId")) {
            Dealer d = cat.dealer(q.get("dealerId"));
            if (d == null) throw new HttpError(404, "unknown dealer: " + q.get("dealerId"));
            cars = cat.activeCarsOf(d);
            cars.sort(sort);
            results.add(Views.obj("items", items(cars, page), "type", "dealer"));
        } else {
            cars = search.matching(search.carQuery(q));
            cars.sort(sort);
            if (page == 1) {
                for (Car c : cars) {
                    if (c.premium) {
                        results.add(Views.obj("items", List.of(Views.obj("summary", views.summary(c, false))), "type", "featured"));
                        break;
                    }
                }
            }
            results.add(Views.obj("items", items(cars, page), "type", "search"));
        }
        return Reply.json(Views.obj("page", page, "results", results,
                "totalPages", totalPages(cars.size()), "totalResults", cars.size()));
    }

    private List<Map<String, Object>> items(List<Car> cars, int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Car c : slice(cars, (page - 1L) * Search.PAGE_SIZE)) out.add(Views.obj("summary", views.summary(c, false)));
        return out;
    }

    private static <T> List<T> slice(List<T> all, long from) {
        if (from >= all.size()) return List.of();
        return all.subList((int) from, Math.min(all.size(), (int) from + Search.PAGE_SIZE));
    }

    private static int totalPages(int total) { return Math.max(1, (total + Search.PAGE_SIZE - 1) / Search.PAGE_SIZE); }

    /** ci/dealer: pages count from 1, as on ci/stock; page 0 is answered as page 1. */
    private Reply dealers(Map<String, String> q) {
        int page = Math.max(1, requiredInt(q, "page"));
        List<Dealer> found = search.dealers(new Search.DealerQuery(q.get("name"), q.get("make"), q.get("county")));
        List<Map<String, Object>> results = new ArrayList<>();
        for (Dealer d : slice(found, (page - 1L) * Search.PAGE_SIZE)) results.add(views.dealer(d));
        return Reply.json(Views.obj("page", page, "results", results,
                "totalPages", totalPages(found.size()), "totalResults", found.size()));
    }

    private Reply dealerProfile(String id) {
        Dealer d = cat.dealer(id);
        if (d == null) throw new HttpError(404, "unknown dealer: " + id);
        return Reply.json(views.dealer(d));
    }

    private Reply fpa(String ref) {
        Car c = cat.car(ref);
        if (c == null) throw new HttpError(404, "unknown advert: " + ref);
        return Reply.json(views.fpaData(c));
    }

    private Reply enquiry(Map<String, String> q, String body) {
        JsonObject json;
        try {
            JsonReader reader = new JsonReader(new StringReader(body));
            reader.setStrictness(Strictness.STRICT);
            JsonElement e = GSON.getAdapter(JsonElement.class).read(reader);
            if (reader.peek() != JsonToken.END_DOCUMENT || !e.isJsonObject()) throw new IOException("not one JSON object");
            json = e.getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new HttpError(400, "the body must be a JSON object");
        }
        String name = field(json, "name"), phone = field(json, "phone"), email = field(json, "email");
        String comments = field(json, "comments"), dealerId = field(json, "dealerId"), ref = field(json, "publicReference");
        if (name.isEmpty()) throw new HttpError(400, "name is required");
        if (email.isEmpty()) throw new HttpError(400, "email is required");
        if (phone.isEmpty()) throw new HttpError(400, "phone is required");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+")) throw new HttpError(400, "email address is not valid");
        if (phone.replaceAll("\\D", "").length() < 7) throw new HttpError(400, "phone number needs at least 7 digits");
        if (dealerId.equals("\"\"")) dealerId = "";
        Dealer dealer = cat.dealer(dealerId);
        Car car = cat.car(ref);
        if (dealer == null && car != null) dealer = cat.dealerOf(car);
        if (dealer == null) throw new HttpError(400, "give a known dealerId or publicReference");
        Map<String, Object> lead = new LinkedHashMap<>();
        lead.put("name", name);
        lead.put("phone", phone);
        lead.put("email", email);
        lead.put("comments", comments);
        lead.put("dealerId", dealer.id);
        lead.put("publicReference", ref);
        lead.put("journey", q.get("journey"));
        leads.add(Collections.unmodifiableMap(lead));
        return Reply.json(Map.of());
    }

    /** A string member, trimmed; missing or null gives "". */
    private static String field(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private Reply savedAds(Map<String, List<String>> q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : q.getOrDefault("id", List.of())) out.add(views.savedAd(id));
        return Reply.json(out);
    }

    private Reply tradeIn(Map<String, String> q) {
        String mileage = q.get("mileage"), unit = q.get("mileageUnit"), condition = q.get("condition"), vrm = q.get("vrm");
        if (mileage == null || !mileage.matches("\\d{2,6}")) throw new HttpError(400, "mileage must be 2 to 6 digits");
        if (unit == null || !(unit.equalsIgnoreCase("KM") || unit.equalsIgnoreCase("MILES"))) {
            throw new HttpError(400, "mileageUnit must be KM or MILES");
        }
        String cond = null;
        for (String c : CONDITIONS) if (c.equalsIgnoreCase(condition)) cond = c;
        if (cond == null) throw new HttpError(400, "condition must be one of " + String.join(", ", CONDITIONS));
        if (vrm == null) throw new HttpError(400, "vrm is required");
        RegisteredVehicle v = cat.vehicle(vrm);
        if (v == null) throw new HttpError(404, "no vehicle registered as " + Catalog.normaliseVrm(vrm));
        String id = String.format("PX%06d", partExchanges.incrementAndGet());
        return Reply.json(Views.tradeIn(v, Integer.parseInt(mileage), unit.toUpperCase(), cond, id));
    }

    private Reply event(String name, Map<String, String> q) {
        String journey = q.get("journey");
        if (journey == null) throw new HttpError(400, "journey is required");
        Map<String, String> e = new LinkedHashMap<>();
        e.put("name", name);
        e.put("publicReference", q.get("publicReference"));
        e.put("dealerId", q.get("dealerId"));
        e.put("journey", journey);
        events.add(Collections.unmodifiableMap(e));
        return Reply.json(Map.of());
    }

    /** /images/car/{ref}/{n}.png, /images/dealer/{id}.png, /images/popular/{i}.png, /images/badge/aa.png */
    private Reply image(List<String> s) {
        String key = String.join("/", s);
        byte[] png = imageCache.get(key);
        if (png == null) {
            png = drawImage(s);
            if (png == null) throw new HttpError(404, "no such image: /images/" + key);
            imageCache.put(key, png);
        }
        return new Reply(200, "image/png", png);
    }

    private byte[] drawImage(List<String> s) {
        String last = s.get(s.size() - 1);
        if (!last.endsWith(".png")) return null;
        String stem = last.substring(0, last.length() - 4);
        if (s.size() == 3 && s.get(0).equals("car")) {
            Car c = cat.car(s.get(1));
            int n = stem.matches("\\d{1,2}") ? Integer.parseInt(stem) : 0;
            if (c == null || n < 1 || n > Math.max(1, c.imageCount)) return null;
            return Png.solid(160, 120, Png.shade(Png.paint(c.colour), 0.07 * (n - 1)));
        }
        if (s.size() == 2 && s.get(0).equals("dealer")) {
            Dealer d = cat.dealer(stem);
            return d == null ? null : Png.solid(160, 120, Png.hex(d.logoColour, d.id));
        }
        if (s.size() == 2 && s.get(0).equals("popular")) {
            int i = stem.matches("\\d{1,2}") ? Integer.parseInt(stem) : 0;
            if (i < 1 || i > cat.popularSearches.size()) return null;
            return Png.solid(160, 120, Png.fromText(cat.popularSearches.get(i - 1).text + i));
        }
        if (s.size() == 2 && s.get(0).equals("badge") && stem.equals("aa")) return Png.solid(64, 64, 0xFFD200);
        return null;
    }
}
