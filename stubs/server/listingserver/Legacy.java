/*
 * Local stand-in for the listings server, written for this project's tests and local start.
 * The older generation's API, under /app1.2/: its JSON files, computed from the same sample data
 * and the same filter groups as the current API. The current API names makes, models, counties and
 * the like by their text; this one by numbers, which are derived here from the data: each text value
 * is numbered from 1 in alphabetical order over all cars (a model by its make's number times 100
 * plus its own), a dealer by the digits of its id (D101 is 101), an engine size by its cc. The
 * JSON keys are the ones the app's models read (the @JsonProperty names in
 * ie.evdavia.model.response). County 0 stands for all counties together (ALL_COUNTIES).
 */
package listingserver;

import static listingserver.Views.obj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Function;
import listingserver.Catalog.Car;
import listingserver.Catalog.Dealer;
import listingserver.ListingsServer.HttpError;
import listingserver.Search.ListGroup;
import listingserver.Search.RangeGroup;

final class Legacy {
    static final String PREFIX = "/app1.2/";
    static final String ALL_COUNTIES = "Ireland";

    private final Catalog cat;
    private final Search search;
    /** The GET endpoints by file name; each reads the query and returns the JSON value. */
    private final Map<String, Function<Map<String, String>, Object>> gets = new LinkedHashMap<>();
    private final Map<String, Integer> makeIds;
    private final Map<String, Integer> countyIds;
    private final Map<String, Map<String, Integer>> modelIds = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    Legacy(Catalog cat, Search search) {
        this.cat = cat;
        this.search = search;
        makeIds = numbers(search.make);
        countyIds = numbers(list("County"));
        for (Car c : cat.cars) modelIds.computeIfAbsent(c.make, m -> new TreeMap<>(String.CASE_INSENSITIVE_ORDER)).put(c.model, 0);
        modelIds.forEach((make, models) -> {
            int n = 0;
            for (Map.Entry<String, Integer> e : models.entrySet()) e.setValue(makeIds.get(make) * 100 + ++n);
        });
        gets.put("options.json", q -> options());
        gets.put("year-options.json", this::yearOptions);
        gets.put("dealer-counties.json", q -> dealerCounties());
        gets.put("county-dealers.json", this::countyDealers);
        gets.put("dealer.json", this::dealer);
    }

    /** The answer to a request for PREFIX + endpoint; unknown endpoints are a 404. */
    Object answer(String method, String endpoint, Map<String, String> q) {
        Function<Map<String, String>, Object> get = gets.get(endpoint);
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
        int n = 0;
        for (Map.Entry<String, Integer> e : ids.entrySet()) e.setValue(++n);
        return ids;
    }

    static int dealerId(Dealer d) {
        return Integer.parseInt(d.id.replaceAll("\\D", ""));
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
            StringJoiner phones = new StringJoiner(" / ");
            for (String p : new String[] {d.telephoneOne, d.telephoneTwo}) if (p != null) phones.add(p);
            return List.of(located(d, obj("dealer_id", id, "name", d.name, "location", d.county(),
                    "address", obj("address1", a.address, "address2", a.town,
                            "address3", a.city == null || a.city.equals(a.town) ? null : a.city, "postcode", a.postcode),
                    "web_site", d.website, "phone", phones.toString(), "email", d.email)));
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
}
