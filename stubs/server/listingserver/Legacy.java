/*
 * Local stand-in for the listings server, written for this project's tests and local start.
 * The older generation's API, under /app1.2/: its JSON files, computed from the same sample data
 * and the same filter groups as the current API. The current API names makes, models, counties and
 * the like by their text; this one by numbers, which are derived here from the data: each text value
 * is numbered from 1 in alphabetical order over all cars (a model by its make's number times 100
 * plus its own), a dealer by the digits of its id (D101 is 101), an advert by those of its
 * reference (AD1001 is 1001), an engine size by its cc. The JSON keys are the ones the app's models
 * read (the @JsonProperty names in ie.evdavia.model.response). County 0 stands for all counties
 * together (ALL_COUNTIES).
 */
package listingserver;

import static listingserver.Views.obj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import listingserver.Catalog.Car;
import listingserver.Catalog.Dealer;
import listingserver.ListingsServer.HttpError;
import listingserver.Search.ListGroup;
import listingserver.Search.RangeGroup;

final class Legacy {
    static final String PREFIX = "/app1.2/";
    static final String ALL_COUNTIES = "Ireland";
    /** The app asks for another page only after a page of this many. */
    static final int PAGE_SIZE = 20;

    private final Catalog cat;
    private final Search search;
    private final Views views;
    /** The GET endpoints by file name; each reads the query and returns the JSON value. */
    private final Map<String, Function<Map<String, String>, Object>> gets = new LinkedHashMap<>();
    /** The POST endpoints by file name; each reads the form (and the query) and returns the JSON value. */
    private final Map<String, Function<Map<String, String>, Object>> posts = new LinkedHashMap<>();
    /** The enquiries ad-enquiry.php and dealer-enquiry.php accepted, oldest first. */
    final List<Map<String, Object>> enquiries = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> makeIds;
    private final Map<String, Integer> countyIds;
    private final Map<String, Map<String, Integer>> modelIds = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** search.json's orders by their orderby number (OrderByOption); 0, the default, is make, model, price. */
    private final Map<Integer, Comparator<Car>> orders = new HashMap<>();

    Legacy(Catalog cat, Search search, Views views) {
        this.cat = cat;
        this.search = search;
        this.views = views;
        makeIds = numbers(search.make);
        countyIds = numbers(list("County"));
        for (Dealer d : cat.dealers) countyIds.putIfAbsent(d.county(), 0);
        renumber(countyIds);
        for (Car c : cat.cars) modelIds.computeIfAbsent(c.make, m -> new TreeMap<>(String.CASE_INSENSITIVE_ORDER)).put(c.model, 0);
        modelIds.forEach((make, models) -> {
            int n = 0;
            for (Map.Entry<String, Integer> e : models.entrySet()) e.setValue(makeIds.get(make) * 100 + ++n);
        });
        gets.put("options.json", q -> options());
        gets.put("year-options.json", this::yearOptions);
        gets.put("search.json", this::search);
        gets.put("detail.json", this::detail);
        gets.put("dealer-counties.json", q -> dealerCounties());
        gets.put("county-dealers.json", this::countyDealers);
        gets.put("dealer.json", this::dealer);
        posts.put("ad-enquiry.php", f -> enquiry(f, "ad_id"));
        posts.put("dealer-enquiry.php", f -> enquiry(f, "dealer_id"));

        Comparator<Car> byRef = Comparator.comparing(c -> c.publicReference);
        Comparator<Car> byPrice = Comparator.<Car>comparingInt(c -> c.price).thenComparing(byRef);
        Comparator<Car> byMakeModel = Comparator.<Car, String>comparing(c -> c.make, String.CASE_INSENSITIVE_ORDER)
                .thenComparing(c -> c.model, String.CASE_INSENSITIVE_ORDER);
        Comparator<Car> byCounty = Comparator.comparing(c -> cat.dealerOf(c).county(), String.CASE_INSENSITIVE_ORDER);
        Comparator<Car> byEngine = Comparator.comparing(Car::litres, Comparator.nullsFirst(Comparator.naturalOrder()));
        orders.put(0, search.sorts.get("Make"));
        orders.put(1, search.sorts.get("Make"));
        orders.put(-1, byMakeModel.reversed().thenComparing(byPrice));
        orders.put(5, search.sorts.get("CountyAsc"));
        orders.put(-5, byCounty.reversed().thenComparing(byPrice));
        orders.put(6, search.sorts.get("Mileage"));
        orders.put(-6, search.sorts.get("MileageDesc"));
        orders.put(7, search.sorts.get("YearAsc"));
        orders.put(-7, search.sorts.get("Year"));
        orders.put(8, search.sorts.get("PriceAsc"));
        orders.put(-8, search.sorts.get("PriceDesc"));
        orders.put(9, search.sorts.get("EngineSizeAsc"));
        orders.put(-9, byEngine.reversed().thenComparing(byPrice));
        orders.put(-10, search.sorts.get("Recent"));
    }

    /** The answer to a request for PREFIX + endpoint; unknown endpoints are a 404. */
    Object answer(String method, String endpoint, Map<String, String> q) {
        Function<Map<String, String>, Object> get = gets.get(endpoint), post = posts.get(endpoint);
        if (post != null) {
            if (!"POST".equals(method)) throw new HttpError(405, method + " not allowed here; use POST", "POST");
            return post.apply(q);
        }
        if (get == null) throw new HttpError(404, "not found: " + PREFIX + endpoint);
        if (!"GET".equals(method)) throw new HttpError(405, method + " not allowed here; use GET", "GET");
        return get.apply(q);
    }

    // ---------------------------------------------------------------- numbers

    /** Each value of the group over all cars, numbered from 1 in alphabetical order. */
    private Map<String, Integer> numbers(ListGroup g) {
        TreeMap<String, Integer> ids = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Car c : cat.cars) {
            String v = g.value().apply(c);
            if (v != null) ids.put(v, 0);
        }
        return renumber(ids);
    }

    /** Numbers the names from 1 in alphabetical order. */
    private static Map<String, Integer> renumber(Map<String, Integer> ids) {
        int n = 0;
        for (Map.Entry<String, Integer> e : ids.entrySet()) e.setValue(++n);
        return ids;
    }

    static int dealerId(Dealer d) {
        return Integer.parseInt(d.id.replaceAll("\\D", ""));
    }

    static long adId(Car c) {
        return Long.parseLong(c.publicReference.replaceAll("\\D", ""));
    }

    /** The address the dealer takes enquiries at (sales@ its website's host), or null when it takes none. */
    static String email(Dealer d) {
        if (!d.emailContactable || d.website == null || d.website.isBlank()) return null;
        return "sales@" + java.net.URI.create(d.website).getHost().replaceFirst("^www\\.", "");
    }

    /** The text value whose number this is, or null when no value has it. */
    private static String valueOf(Map<String, Integer> ids, int id) {
        for (Map.Entry<String, Integer> e : ids.entrySet()) if (e.getValue() == id) return e.getKey();
        return null;
    }

    private ListGroup list(String name) {
        for (ListGroup g : search.lists) if (g.name().equals(name)) return g;
        throw new IllegalStateException("no list filter " + name);
    }

    private RangeGroup range(String name) {
        for (RangeGroup g : search.ranges) if (g.name().equals(name)) return g;
        throw new IllegalStateException("no range filter " + name);
    }

    // ---------------------------------------------------------------- endpoints

    /** options.json: the search form's choices, from the cars on sale. */
    private Map<String, Object> options() {
        List<Car> active = cat.activeCars();
        Map<String, TreeSet<Integer>> makeDealers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Car c : active) makeDealers.computeIfAbsent(c.make, m -> new TreeSet<>()).add(dealerId(cat.dealerOf(c)));
        List<Object> makes = new ArrayList<>(), models = new ArrayList<>();
        makeDealers.forEach((make, dealers) -> {
            makes.add(obj("make_id", makeIds.get(make), "make", make, "dealer_ids", dealers));
            TreeMap<String, Integer> ofMake = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Car c : active) if (c.make.equalsIgnoreCase(make)) ofMake.put(c.model, modelIds.get(make).get(c.model));
            List<Object> entries = new ArrayList<>();
            ofMake.forEach((model, id) -> entries.add(obj("model_id", id, "model", model)));
            models.add(obj("make_id", makeIds.get(make), "models", entries, "dealer_ids", dealers));
        });

        List<Object> engines = new ArrayList<>();
        for (String litres : range("EngineSize").thresholds()) {
            int cc = (int) Math.round(Double.parseDouble(litres) * 1000);
            engines.add(obj("engine_id", cc, "engine", litres + " L", "engine_cc", cc));
        }
        List<Object> mileages = new ArrayList<>();
        for (String km : range("Mileage").thresholds()) {
            if (Integer.parseInt(km) > 0) mileages.add(obj("mileage", km, "mileage_text", String.format(Locale.ROOT, "%,d km", Integer.parseInt(km))));
        }
        List<Object> doors = new ArrayList<>();
        for (String n : values(list("Doors"), active)) doors.add(obj("doors", Integer.parseInt(n), "doors_text", n + " doors"));
        List<Object> sellers = new ArrayList<>();
        for (String type : values(list("SellerType"), active)) {
            sellers.add(obj("seller", type.toLowerCase(Locale.ROOT).replace(' ', '_'), "seller_value", type));
        }
        List<Object> links = new ArrayList<>();
        for (Catalog.Link l : cat.links) links.add(obj("label", l.label, "url", l.url, "open_in_web_view", l.openInWebView));

        Map<String, Object> out = new LinkedHashMap<>();
        out.put("make_options", makes);
        out.put("model_options", models);
        out.put("body_type_options", choices(list("BodyType"), active, "body_type_id", "body_type"));
        out.put("fuel_type_options", choices(list("FuelType"), active, "fuel_type_id", "fuel_type"));
        out.put("engine_options", engines);
        out.put("mileage_options", mileages);
        out.put("transmission_options", choices(list("Transmission"), active, "transmission_type_id", "transmission_type"));
        out.put("colour_options", choices(list("Colour"), active, "colour_id", "colour"));
        out.put("doors_options", doors);
        out.put("seller_type_options", sellers);
        out.put("location_options", choices(list("County"), active, "location_id", "location"));
        out.put("external_links", links);
        Catalog.Link insurance = cat.insuranceQuoteLink;
        out.put("insurance_quote_links", insurance == null ? null : obj("label", insurance.label, "url", insurance.url));
        return out;
    }

    /** The group's values among these cars, in the order of their numbers. */
    private static TreeSet<String> values(ListGroup g, List<Car> cars) {
        TreeSet<String> out = new TreeSet<>(g.integer() ? Comparator.comparingInt(Integer::parseInt) : String.CASE_INSENSITIVE_ORDER);
        for (Car c : cars) {
            String v = g.value().apply(c);
            if (v != null) out.add(v);
        }
        return out;
    }

    private List<Object> choices(ListGroup g, List<Car> cars, String idKey, String labelKey) {
        Map<String, Integer> ids = numbers(g);
        List<Object> out = new ArrayList<>();
        for (String v : values(g, cars)) out.add(obj(idKey, ids.get(v), labelKey, v));
        return out;
    }

    /**
     * year-options.json: every year from the newest car on sale down to the oldest; with model_id,
     * that model's years from its oldest car up to its newest (the app lists these in reverse).
     */
    private List<Integer> yearOptions(Map<String, String> q) {
        String modelParam = q.get("model_id");
        Integer modelId = modelParam == null ? null : Search.integer("model_id", modelParam);
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (Car c : cat.activeCars()) {
            if (modelId != null && modelId != modelIds.get(c.make).get(c.model).intValue()) continue;
            min = Math.min(min, c.year);
            max = Math.max(max, c.year);
        }
        if (modelId != null && min > max) throw new HttpError(404, "unknown model_id: " + modelId);
        List<Integer> years = new ArrayList<>();
        for (int y = min; y <= max; y++) years.add(y);
        if (modelId == null) Collections.reverse(years);
        return years;
    }

    // ---------------------------------------------------------------- dealers

    /**
     * dealer-counties.json: each county with dealers (by name) and how many it has, after a first
     * row for all of them, or nothing when there are no dealers.
     */
    private List<Object> dealerCounties() {
        TreeMap<String, Integer> counts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Dealer d : cat.dealers) counts.merge(d.county(), 1, Integer::sum);
        List<Object> out = new ArrayList<>();
        if (!counts.isEmpty()) out.add(obj("location", ALL_COUNTIES, "location_id", 0, "count", cat.dealers.size()));
        counts.forEach((county, n) -> out.add(obj("location", county, "location_id", countyIds.get(county), "count", n)));
        return out;
    }

    /** county-dealers.json?location_id=: the county's name and its dealers by name, where each is when known. */
    private Map<String, Object> countyDealers(Map<String, String> q) {
        int id = required(q, "location_id");
        String county = id == 0 ? ALL_COUNTIES : null;
        for (Map.Entry<String, Integer> e : countyIds.entrySet()) if (e.getValue() == id) county = e.getKey();
        if (county == null) throw new HttpError(404, "unknown location_id: " + id);
        List<Object> dealers = new ArrayList<>();
        for (Dealer d : search.dealers(new Search.DealerQuery(null, null, id == 0 ? null : county))) {
            dealers.add(located(d, obj("dealer_id", dealerId(d), "name", d.name)));
        }
        return obj("county", county, "dealers", dealers);
    }

    /** dealer.json?dealer_id=: the dealer's page, as a list of one. */
    private List<Object> dealer(Map<String, String> q) {
        int id = required(q, "dealer_id");
        for (Dealer d : cat.dealers) {
            if (dealerId(d) != id) continue;
            Catalog.Address a = d.address;
            StringJoiner phones = new StringJoiner("/");
            for (String p : new String[] {d.telephoneOne, d.telephoneTwo}) if (p != null && !p.isBlank()) phones.add(p);
            return List.of(located(d, obj("dealer_id", id, "name", d.name, "location", d.county(),
                    "address", obj("address1", a.address, "address2", a.town,
                            "address3", a.city == null || a.city.equals(a.town) ? null : a.city, "postcode", a.postcode),
                    "web_site", d.website, "phone", phones.toString(), "email", email(d))));
        }
        throw new HttpError(404, "unknown dealer_id: " + id);
    }

    /** The dealer's entry with its latitude and longitude added, when the data has them. */
    private static Map<String, Object> located(Dealer d, Map<String, Object> entry) {
        if (d.location.latitude != null && d.location.longitude != null) {
            entry.put("latitude", d.location.latitude);
            entry.put("longitude", d.location.longitude);
        }
        return entry;
    }

    private static int required(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null) throw new HttpError(400, name + " is required");
        return Search.integer(name, v);
    }

    // ---------------------------------------------------------------- search

    /**
     * search.json: the active cars that match every filter SearchBean sends, in the order orderby
     * names, one page (page, from 0) of PAGE_SIZE at a time, with the count of all that match.
     * Makes, models, counties and the other choices come as options.json numbers them, engine sizes
     * in cc, mileages in km as options.json offers them, seller as its seller_type option, and
     * dealer_id as dealer.json numbers dealers. A number that names nothing matches no car.
     */
    private Map<String, Object> search(Map<String, String> q) {
        int page = Math.max(0, q.containsKey("page") ? Search.integer("page", q.get("page")) : 0);
        int orderBy = q.containsKey("orderby") ? Search.integer("orderby", q.get("orderby")) : 0;
        Comparator<Car> order = orders.get(orderBy);
        if (order == null) throw new HttpError(400, "unknown orderby " + orderBy + "; use one of " + new TreeSet<>(orders.keySet()));
        List<Car> cars = matching(q);
        cars.sort(order);
        int from = (int) Math.min(cars.size(), (long) page * PAGE_SIZE);
        List<Object> results = new ArrayList<>();
        for (Car c : cars.subList(from, Math.min(cars.size(), from + PAGE_SIZE))) results.add(result(c));
        return obj("total", cars.size(), "results", results);
    }

    private List<Car> matching(Map<String, String> q) {
        Map<String, String> criteria = new LinkedHashMap<>(); // the same filters in the current API's terms
        boolean known = named(q, "make_id", id -> valueOf(makeIds, id), "make", criteria)
                & named(q, "model_id", id -> {
                    String make = valueOf(makeIds, id / 100);
                    return make == null ? null : valueOf(modelIds.get(make), id);
                }, "model", criteria)
                & named(q, "location_id", numbers(list("County")), "county", criteria)
                & named(q, "body_type_id", numbers(list("BodyType")), "bodyType", criteria)
                & named(q, "fuel_type_id", numbers(list("FuelType")), "fuelType", criteria)
                & named(q, "transmission_type_id", numbers(list("Transmission")), "transmission", criteria)
                & named(q, "colour_id", numbers(list("Colour")), "colour", criteria);
        if (q.containsKey("seller")) {
            String type = null;
            for (String t : values(list("SellerType"), cat.cars)) if (t.toLowerCase(Locale.ROOT).replace(' ', '_').equals(q.get("seller"))) type = t;
            known &= type != null;
            criteria.put("sellerType", type);
        }
        for (String[] p : new String[][] {{"doors", "doors"}, {"min_price", "minPrice"}, {"max_price", "maxPrice"},
                {"min_year", "minYear"}, {"max_year", "maxYear"}, {"min_odo", "minMileage"}, {"max_odo", "maxMileage"}}) {
            if (q.containsKey(p[0])) criteria.put(p[1], String.valueOf(Search.integer(p[0], q.get(p[0]))));
        }
        for (String[] p : new String[][] {{"min_engine_id", "minEngineSize"}, {"max_engine_id", "maxEngineSize"}}) {
            if (q.containsKey(p[0])) criteria.put(p[1], String.valueOf(Search.integer(p[0], q.get(p[0])) / 1000.0));
        }
        Integer dealer = q.containsKey("dealer_id") ? Search.integer("dealer_id", q.get("dealer_id")) : null;
        List<Car> out = new ArrayList<>();
        if (!known) return out;
        for (Car c : search.matching(search.carQuery(criteria))) {
            if (dealer == null || dealerId(cat.dealerOf(c)) == dealer) out.add(c);
        }
        return out;
    }

    private static boolean named(Map<String, String> q, String param, Map<String, Integer> ids, String key, Map<String, String> criteria) {
        return named(q, param, id -> valueOf(ids, id), key, criteria);
    }

    /** Puts the value the query's param numbers under key; false when the number names nothing. */
    private static boolean named(Map<String, String> q, String param, Function<Integer, String> lookup, String key,
                                 Map<String, String> criteria) {
        if (!q.containsKey(param)) return true;
        String value = lookup.apply(Search.integer(param, q.get(param)));
        criteria.put(key, value);
        return value != null;
    }

    /** A SearchResult: one car as its row in the results shows it. */
    private Map<String, Object> result(Car c) {
        return obj("ad_id", adId(c), "registration_year", c.year, "make", c.make, "model", c.model, "variant", c.derivative,
                "price", String.format(Locale.ROOT, "\u20ac%,d", c.price), "location", cat.dealerOf(c).county(),
                "mileage", String.format(Locale.ROOT, "%,d km", c.mileageKm), "fuel_type", c.fuelType,
                "engine_size", c.engineSize, "images", images(c));
    }

    /** The car's photos: the folder they are served from, and each one's file name, large and thumbnail alike. */
    private Map<String, Object> images(Car c) {
        String first = views.carImage(c, 1);
        List<Object> objects = new ArrayList<>();
        for (int n = 1; n <= Math.max(1, c.imageCount); n++) objects.add(obj("large_image", n + ".png", "app_thumbnail", n + ".png"));
        return obj("base_url", first.substring(0, first.lastIndexOf('/') + 1), "image_objects", objects);
    }

    // ---------------------------------------------------------------- detail

    /**
     * detail.json: one advert on sale in full, as DetailResponse reads it, with its seller, the
     * dealer that sells it; an advert no longer on sale, or none with that number, is a 404. Each
     * specification section has a row per fact of its kind, from the car's data; a row whose fact
     * the data lacks has no value. The video's id (youtube_id) is the last part of the car's video
     * link, the one the current API sends, and null for a car without a video.
     */
    private Map<String, Object> detail(Map<String, String> q) {
        String param = q.get("ad_id");
        if (param == null) throw new HttpError(400, "ad_id is required");
        long id;
        try {
            id = Long.parseLong(param);
        } catch (NumberFormatException e) {
            throw new HttpError(400, "ad_id must be a number, got '" + param + "'");
        }
        Car car = null;
        for (Car c : cat.activeCars()) if (adId(c) == id) car = c;
        if (car == null) throw new HttpError(404, "no advert on sale has ad_id " + id);
        Dealer d = cat.dealerOf(car);
        Double litres = car.litres();
        List<String> phones = new ArrayList<>();
        for (String p : new String[] {d.telephoneOne, d.telephoneTwo}) if (p != null && !p.isBlank()) phones.add(p);
        List<Object> extra = new ArrayList<>();
        if (!car.features.isEmpty()) extra.add(obj("name", "Features", "value", String.join(", ", car.features)));

        Map<String, Object> out = new LinkedHashMap<>(result(car));
        out.putAll(obj("engine_size", litres == null ? null : car.engineSize + " L",
                "contact_name", d.name, "phone_number", phones.isEmpty() ? null : String.join("/", phones), "email", email(d),
                "dealer_id", dealerId(d), "latitude", d.location.latitude, "longitude", d.location.longitude,
                "description", car.description,
                "youtube_id", car.videoUrl == null ? null : car.videoUrl.substring(car.videoUrl.lastIndexOf('/') + 1),
                "transmission_type", car.transmission, "body_type", car.bodyType, "colour_description", car.manufacturerColour,
                "colour", car.colour, "doors", String.valueOf(car.doors), "owners", String.valueOf(car.owners),
                "nct_due", car.nctDate, "tax_due", null, "euro_ncap", null, "green_rating", 0, "extra_fields", extra,
                "simi_dealer", d.marketing.simi, "updated_date", car.listedAt.replace('T', ' ') + ":00",
                "tabs", obj(
                        "performance", List.of(row("Engine size", litres == null ? null : Math.round(litres * 1000) + " cc"),
                                row("Transmission", car.transmission), row("Power", null), row("Top speed", null),
                                row("CO2 emissions", "Electric".equals(car.fuelType) ? "0 g/km" : null)),
                        "running_costs", List.of(row("Tax band", car.taxBand), row("Range", car.rangeKm == null ? null : car.rangeKm + " km"),
                                row("Fuel consumption", null)),
                        "dimensions", List.of(row("Doors", String.valueOf(car.doors)), row("Seats", String.valueOf(car.seats)),
                                row("Length", null), row("Boot capacity", null)),
                        "safety", List.of(row("Parking sensors", car.features.contains("Rear parking sensors") ? "Rear" : null),
                                row("Airbags", null), row("Euro NCAP", null)))));
        return out;
    }

    /** A row of a specification section: its title and value (null when the data lacks it), no rating. */
    private static Map<String, Object> row(String title, String value) {
        return obj("title", title, "value", value, "color", null, "max_rating", null, "rating", null);
    }

    // ---------------------------------------------------------------- enquiries

    /**
     * ad-enquiry.php and dealer-enquiry.php: an enquiry form (EnquiryBean's fields) about an advert
     * on sale (ad_id) or to a dealer (dealer_id). A missing or malformed id is a 400, one that names
     * no advert on sale or no dealer a 404. A form the server won't take (a field left out or empty,
     * an email address that isn't one) is answered ok false with the reason, as EnquiryResponse
     * reads it; an accepted one is recorded and answered ok true.
     */
    private Map<String, Object> enquiry(Map<String, String> f, String idParam) {
        if (!f.containsKey(idParam)) throw new HttpError(400, idParam + " is required");
        int id = Search.integer(idParam, f.get(idParam));
        Car car = null;
        Dealer dealer = null;
        if (idParam.equals("ad_id")) {
            for (Car c : cat.activeCars()) if (adId(c) == id) car = c;
            if (car == null) throw new HttpError(404, "no advert on sale has ad_id " + id);
            dealer = cat.dealerOf(car);
        } else {
            for (Dealer d : cat.dealers) if (dealerId(d) == id) dealer = d;
            if (dealer == null) throw new HttpError(404, "no dealer has dealer_id " + id);
        }
        for (String field : List.of("name", "email", "phone", "comments")) {
            if (!f.containsKey(field)) return obj("ok", false, "message", field + " is required");
        }
        if (!f.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+")) return obj("ok", false, "message", "email address is not valid");
        Map<String, Object> enquiry = obj("dealer_id", dealerId(dealer), "name", f.get("name"), "email", f.get("email"),
                "phone", f.get("phone"), "comments", f.get("comments"));
        if (car != null) enquiry.put("ad_id", id);
        enquiries.add(Collections.unmodifiableMap(enquiry));
        return obj("ok", true, "message", "Your enquiry was sent to " + dealer.name);
    }
}
