/*
 * Local stand-in for the listings server, written for this project's tests and local start.
 * Car and dealer searching: query parameters to criteria, facet counts for ci/filters, sort orders.
 */
package listingserver;

import static listingserver.Views.obj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import listingserver.Catalog.Car;
import listingserver.Catalog.Dealer;

final class Search {
    static final int PAGE_SIZE = 10;
    static final String FINANCE_AVAILABLE = "Finance Available";

    /** A list filter: one option per distinct value of the car property. */
    record ListGroup(String name, String param, Function<Car, String> value, boolean integer) {}

    /** A range filter: min and max threshold lists over a numeric car property. */
    record RangeGroup(String name, String minParam, String maxParam, Function<Car, Double> value,
                      List<String> thresholds, boolean decimal) {}

    private final Catalog cat;
    final ListGroup make, model;
    final List<RangeGroup> ranges;
    final List<ListGroup> lists;
    final Map<String, Comparator<Car>> sorts = new LinkedHashMap<>();

    Search(Catalog cat) {
        this.cat = cat;
        make = new ListGroup("Make", "make", c -> c.make, false);
        model = new ListGroup("Model", "model", c -> c.model, false);
        ranges = List.of(
                new RangeGroup("Price", "minPrice", "maxPrice", c -> (double) c.price, List.of(
                        "1000", "2000", "3000", "4000", "5000", "7500", "10000", "12500", "15000", "17500", "20000",
                        "25000", "30000", "35000", "40000", "45000", "50000", "60000", "75000", "100000"), false),
                new RangeGroup("Year", "minYear", "maxYear", c -> (double) c.year, List.of(
                        "2005", "2008", "2010", "2012", "2014", "2015", "2016", "2017", "2018", "2019", "2020", "2021",
                        "2022", "2023", "2024", "2025", "2026"), false),
                new RangeGroup("Mileage", "minMileage", "maxMileage", c -> (double) c.mileageKm, List.of(
                        "0", "10000", "20000", "30000", "50000", "75000", "100000", "125000", "150000", "200000",
                        "250000"), false),
                new RangeGroup("EngineSize", "minEngineSize", "maxEngineSize", Car::litres, List.of(
                        "0.8", "1.0", "1.2", "1.4", "1.6", "1.8", "2.0", "2.5", "3.0", "4.0"), true),
                new RangeGroup("Seats", "minSeats", "maxSeats", c -> (double) c.seats, List.of(
                        "2", "4", "5", "6", "7", "8", "9"), false));
        lists = List.of(
                new ListGroup("BodyType", "bodyType", c -> c.bodyType, false),
                new ListGroup("FuelType", "fuelType", c -> c.fuelType, false),
                new ListGroup("Transmission", "transmission", c -> c.transmission, false),
                new ListGroup("Colour", "colour", c -> c.colour, false),
                new ListGroup("Doors", "doors", c -> String.valueOf(c.doors), true),
                new ListGroup("County", "county", c -> cat.dealerOf(c).county(), false),
                new ListGroup("SellerType", "sellerType", c -> cat.dealerOf(c).sellerType, false),
                new ListGroup("CarType", "carType", c -> c.condition, false),
                new ListGroup("FinanceOption", "financeOption", c -> c.financeMonthly != null ? FINANCE_AVAILABLE : null, false));

        Comparator<Car> byRef = Comparator.comparing(c -> c.publicReference);
        Comparator<Car> byPrice = Comparator.comparingInt(c -> c.price);
        sorts.put("PriceAsc", byPrice.thenComparing(byRef));
        sorts.put("PriceDesc", byPrice.reversed().thenComparing(byRef));
        sorts.put("Recent", Comparator.<Car, String>comparing(c -> c.listedAt).reversed().thenComparing(byRef));
        sorts.put("Make", Comparator.<Car, String>comparing(c -> c.make, String.CASE_INSENSITIVE_ORDER)
                .thenComparing(c -> c.model, String.CASE_INSENSITIVE_ORDER).thenComparing(byPrice).thenComparing(byRef));
        sorts.put("Year", Comparator.<Car>comparingInt(c -> -c.year).thenComparing(byPrice).thenComparing(byRef));
        sorts.put("YearAsc", Comparator.<Car>comparingInt(c -> c.year).thenComparing(byPrice).thenComparing(byRef));
        sorts.put("MileageDesc", Comparator.<Car>comparingInt(c -> -c.mileageKm).thenComparing(byRef));
        sorts.put("Mileage", Comparator.<Car>comparingInt(c -> c.mileageKm).thenComparing(byRef));
        sorts.put("CountyAsc", Comparator.<Car, String>comparing(c -> cat.dealerOf(c).county(), String.CASE_INSENSITIVE_ORDER)
                .thenComparing(byPrice).thenComparing(byRef));
        sorts.put("EngineSizeAsc", Comparator.<Car, Double>comparing(Car::litres, Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(byPrice).thenComparing(byRef));
    }

    // ---------------------------------------------------------------- cars

    /** The car criteria of one request: one test per given query parameter, keyed by its name. */
    static final class CarQuery {
        final Map<String, String> given = new LinkedHashMap<>();
        final Map<String, Predicate<Car>> tests = new LinkedHashMap<>();

        boolean matches(Car c, Set<String> skip) {
            for (Map.Entry<String, Predicate<Car>> t : tests.entrySet()) {
                if (!skip.contains(t.getKey()) && !t.getValue().test(c)) return false;
            }
            return true;
        }
    }

    /** Reads the car filter parameters; a non-numeric value for a numeric filter is a 400. */
    CarQuery carQuery(Map<String, String> q) {
        CarQuery cq = new CarQuery();
        List<ListGroup> all = new ArrayList<>(List.of(make, model));
        all.addAll(lists);
        for (ListGroup g : all) {
            String v = q.get(g.param());
            if (v == null) continue;
            if (g.integer()) v = String.valueOf(integer(g.param(), v));
            String want = v;
            cq.given.put(g.param(), v);
            cq.tests.put(g.param(), c -> want.equalsIgnoreCase(g.value().apply(c)));
        }
        for (RangeGroup g : ranges) {
            for (String p : List.of(g.minParam(), g.maxParam())) {
                String v = q.get(p);
                if (v == null) continue;
                double bound = g.decimal() ? decimal(p, v) : integer(p, v);
                boolean isMin = p.equals(g.minParam());
                cq.given.put(p, v);
                cq.tests.put(p, c -> within(g.value().apply(c), bound, isMin));
            }
        }
        if ("true".equalsIgnoreCase(q.get("cartellCheck"))) cq.tests.put("cartellCheck", c -> c.cartellChecked);
        if ("true".equalsIgnoreCase(q.get("aaApproved"))) cq.tests.put("aaApproved", c -> c.aaApproved);
        return cq;
    }

    private static boolean within(Double value, double bound, boolean isMin) {
        if (value == null) return false;
        return isMin ? value >= bound - 1e-9 : value <= bound + 1e-9;
    }

    static int integer(String param, String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ListingsServer.HttpError(400, param + " must be an integer, got '" + v + "'");
        }
    }

    private static double decimal(String param, String v) {
        try {
            double d = Double.parseDouble(v.trim());
            if (Double.isFinite(d)) return d;
        } catch (NumberFormatException e) {
            // fall through
        }
        throw new ListingsServer.HttpError(400, param + " must be a number, got '" + v + "'");
    }

    /** Active cars matching every criterion, in data order. */
    List<Car> matching(CarQuery cq) {
        List<Car> out = new ArrayList<>();
        for (Car c : cat.activeCars()) if (cq.matches(c, Set.of())) out.add(c);
        return out;
    }

    /** The ci/filters answer for cars: Make, Model, the ranges, then the other list filters. */
    List<Map<String, Object>> carFilters(CarQuery cq) {
        List<Car> active = cat.activeCars();
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(filterItem(true, listFacet(make, cq, active, null), null, null, make.name(), "list"));
        String chosenMake = cq.given.get("make");
        if (chosenMake == null) {
            out.add(filterItem(false, List.of(), null, null, model.name(), "list"));
        } else {
            List<Car> ofMake = new ArrayList<>();
            for (Car c : active) if (c.make.equalsIgnoreCase(chosenMake)) ofMake.add(c);
            String parent = ofMake.isEmpty() ? chosenMake : ofMake.get(0).make;
            out.add(filterItem(true, listFacet(model, cq, ofMake, parent), null, null, model.name(), "list"));
        }
        for (RangeGroup g : ranges) out.add(rangeFacet(g, cq, active));
        for (ListGroup g : lists) out.add(filterItem(true, listFacet(g, cq, active, null), null, null, g.name(), "list"));
        return out;
    }

    private List<Map<String, Object>> listFacet(ListGroup g, CarQuery cq, List<Car> universe, String parent) {
        Comparator<String> order = g.integer() ? Comparator.comparingInt(Integer::parseInt) : String.CASE_INSENSITIVE_ORDER;
        TreeMap<String, Integer> counts = new TreeMap<>(order);
        for (Car c : universe) {
            String v = g.value().apply(c);
            if (v != null) counts.putIfAbsent(v, 0);
        }
        // A model belongs to its make, so the Make counts leave the chosen model out too.
        Set<String> own = g == make ? Set.of(make.param(), model.param()) : Set.of(g.param());
        for (Car c : cat.activeCars()) {
            String v = g.value().apply(c);
            if (v != null && counts.containsKey(v) && cq.matches(c, own)) counts.merge(v, 1, Integer::sum);
        }
        String selected = cq.given.get(g.param());
        List<Map<String, Object>> items = new ArrayList<>();
        counts.forEach((name, count) -> {
            boolean sel = name.equalsIgnoreCase(selected);
            if (count > 0 || sel) items.add(item(count, name, parent, sel));
        });
        return items;
    }

    private Map<String, Object> rangeFacet(RangeGroup g, CarQuery cq, List<Car> active) {
        List<String> thresholds = new ArrayList<>(g.thresholds());
        double lowest = Double.MAX_VALUE;
        for (Car c : active) {
            Double v = g.value().apply(c);
            if (v != null) lowest = Math.min(lowest, v);
        }
        if (lowest < Double.parseDouble(thresholds.get(0))) {
            thresholds.add(0, g.decimal() ? String.valueOf(Math.floor(lowest * 10) / 10) : String.valueOf((long) Math.floor(lowest)));
        }
        List<Map<String, Object>> min = new ArrayList<>(), max = new ArrayList<>();
        for (String t : thresholds) {
            double bound = Double.parseDouble(t);
            min.add(item(thresholdCount(g, cq, active, g.minParam(), bound, true), t, g.name(), sameNumber(cq.given.get(g.minParam()), bound)));
            max.add(item(thresholdCount(g, cq, active, g.maxParam(), bound, false), t, g.name(), sameNumber(cq.given.get(g.maxParam()), bound)));
        }
        return filterItem(true, null, max, min, g.name(), "range");
    }

    private static int thresholdCount(RangeGroup g, CarQuery cq, List<Car> active, String param, double bound, boolean isMin) {
        int n = 0;
        for (Car c : active) if (cq.matches(c, Set.of(param)) && within(g.value().apply(c), bound, isMin)) n++;
        return n;
    }

    private static boolean sameNumber(String given, double bound) {
        if (given == null) return false;
        try {
            return Math.abs(Double.parseDouble(given.trim()) - bound) < 1e-9;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static Map<String, Object> filterItem(boolean enabled, List<Map<String, Object>> items, List<Map<String, Object>> max,
                                          List<Map<String, Object>> min, String name, String type) {
        return obj("enabled", enabled, "items", items, "max", max, "min", min, "name", name, "type", type);
    }

    static Map<String, Object> item(int count, String name, String parent, boolean selected) {
        return obj("count", count, "name", name, "parent", parent, "selected", selected);
    }

    // ---------------------------------------------------------------- dealers

    /** Dealer criteria: name is a case-insensitive part of the dealer name; make and county match exactly (any case). */
    record DealerQuery(String name, String make, String county) {}

    private boolean dealerMatches(Dealer d, DealerQuery q, String skip) {
        if (q.name() != null && !"name".equals(skip)
                && !d.name.toLowerCase(Locale.ROOT).contains(q.name().trim().toLowerCase(Locale.ROOT))) return false;
        if (q.make() != null && !"make".equals(skip) && !hasMake(d, q.make())) return false;
        return q.county() == null || "county".equals(skip) || q.county().equalsIgnoreCase(d.county());
    }

    private boolean hasMake(Dealer d, String make) {
        for (Car c : cat.activeCarsOf(d)) if (c.make.equalsIgnoreCase(make)) return true;
        return false;
    }

    /** Dealers matching the criteria, by name. */
    List<Dealer> dealers(DealerQuery q) {
        List<Dealer> out = new ArrayList<>();
        for (Dealer d : cat.dealers) if (dealerMatches(d, q, null)) out.add(d);
        out.sort(Comparator.comparing(d -> d.name, String.CASE_INSENSITIVE_ORDER));
        return out;
    }

    /** The ci/filters answer for dealers: DealerName (the matching dealers), then Make and County facets. */
    List<Map<String, Object>> dealerFilters(DealerQuery q) {
        List<Map<String, Object>> names = new ArrayList<>();
        for (Dealer d : dealers(q)) {
            names.add(item(cat.activeCarsOf(d).size(), d.name, null, q.name() != null && d.name.equalsIgnoreCase(q.name().trim())));
        }
        TreeMap<String, Integer> makes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Car c : cat.activeCars()) makes.putIfAbsent(c.make, 0);
        TreeMap<String, Integer> counties = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Dealer d : cat.dealers) counties.putIfAbsent(d.county(), 0);
        for (Dealer d : cat.dealers) {
            if (dealerMatches(d, q, "make")) {
                for (String m : makes.keySet()) if (hasMake(d, m)) makes.merge(m, 1, Integer::sum);
            }
            if (dealerMatches(d, q, "county")) counties.merge(d.county(), 1, Integer::sum);
        }
        return List.of(
                obj("enabled", true, "items", names, "name", "DealerName", "type", "text"),
                obj("enabled", true, "items", facetItems(makes, q.make()), "name", "Make", "type", "list"),
                obj("enabled", true, "items", facetItems(counties, q.county()), "name", "County", "type", "list"));
    }

    private static List<Map<String, Object>> facetItems(Map<String, Integer> counts, String selected) {
        List<Map<String, Object>> items = new ArrayList<>();
        counts.forEach((name, count) -> {
            boolean sel = name.equalsIgnoreCase(selected);
            if (count > 0 || sel) items.add(item(count, name, null, sel));
        });
        return items;
    }
}
