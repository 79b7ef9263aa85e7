/*
 * Local stand-in for the listings server, written for this project's tests and local start.
 * This file holds the sample data read from listings.json (dealers, cars, registered vehicles for
 * trade-in look-ups, popular searches) and the look-ups the endpoints need.
 */
package listingserver;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The sample data, loaded once per server from the class-path resource /listingserver/listings.json. */
final class Catalog {

    static final class Address { String address, city, town, county, postcode; }

    static final class Location { Double latitude, longitude; }

    static final class Marketing { String welcomeText, tradingSince; boolean simi; }

    static final class Reviews { double rating; int total; }

    static final class Dealer {
        String id, name, sellerType, telephoneOne, telephoneTwo, whatsappNumber, website, logoColour;
        boolean emailContactable;
        Address address = new Address();
        Location location = new Location();
        Map<String, String> openHours = new LinkedHashMap<>();
        Marketing marketing = new Marketing();
        List<String> franchises = new ArrayList<>(), capabilities = new ArrayList<>();
        Reviews reviewsStats = new Reviews();

        String county() { return address.county; }
    }

    static final class Car {
        String publicReference, dealerId, status, make, model, derivative, advertTitle, description;
        String registration, registrationDate, fuelType, bodyType, transmission, colour, manufacturerColour;
        String engineSize, nctDate, taxBand, condition, listedAt;
        String videoUrl, spinUrl; // the advert's video and 360 view, where it has them
        int year, price, mileageKm, doors, seats, owners, imageCount;
        boolean premium, cartellChecked, aaApproved;
        Double financeMonthly;
        Integer rangeKm;
        List<String> features = new ArrayList<>();

        boolean active() { return "active".equals(status); }

        /** Engine size in litres, or null when the car has none (most electric cars). */
        Double litres() {
            return engineSize == null || engineSize.isBlank() ? null : Double.valueOf(engineSize.trim());
        }

        /** The plate without dashes or spaces, e.g. 191D8919. */
        String vrm() { return normaliseVrm(registration); }

        /** Irish year and half-year code, e.g. "191" for January-June 2019, "08" before 2013. */
        String ieYearHalfYear() {
            String yy = String.format("%02d", year % 100);
            if (year < 2013) return yy;
            int month = Integer.parseInt(registrationDate.substring(5, 7));
            return yy + (month <= 6 ? "1" : "2");
        }
    }

    static final class RegisteredVehicle {
        String vrm, make, model, derivative, colour, bodyType, fuelType, transmission, motDate;
        int numberOfDoors, engineCapacity, registrationYear, previousOwners;
    }

    static final class PopularSearch { String text, type, params; }

    /** A link the older generation's toolbar menu offers, or its insurance quote link. */
    static final class Link { String label, url; boolean openInWebView; }

    private static final class File {
        List<Dealer> dealers = new ArrayList<>();
        List<Car> cars = new ArrayList<>();
        List<RegisteredVehicle> registeredVehicles = new ArrayList<>();
        List<PopularSearch> popularSearches = new ArrayList<>();
        List<Link> links = new ArrayList<>();
        Link insuranceQuoteLink;
    }

    final List<Dealer> dealers;
    final List<Car> cars;
    final List<PopularSearch> popularSearches;
    final List<Link> links;
    final Link insuranceQuoteLink;
    private final Map<String, Dealer> dealerById = new LinkedHashMap<>();
    private final Map<String, Car> carByRef = new LinkedHashMap<>();
    private final Map<String, RegisteredVehicle> vehicleByVrm = new LinkedHashMap<>();

    private Catalog(File f) {
        dealers = List.copyOf(f.dealers);
        cars = List.copyOf(f.cars);
        popularSearches = List.copyOf(f.popularSearches);
        links = List.copyOf(f.links);
        insuranceQuoteLink = f.insuranceQuoteLink;
        for (Dealer d : dealers) dealerById.put(d.id, d);
        for (Car c : cars) {
            if (!dealerById.containsKey(c.dealerId)) {
                throw new IllegalStateException("car " + c.publicReference + " names unknown dealer " + c.dealerId);
            }
            carByRef.put(c.publicReference, c);
        }
        for (RegisteredVehicle v : f.registeredVehicles) vehicleByVrm.put(normaliseVrm(v.vrm), v);
    }

    static Catalog load() {
        try (InputStream in = Catalog.class.getResourceAsStream("/listingserver/listings.json")) {
            if (in == null) throw new IllegalStateException("class-path resource /listingserver/listings.json is missing");
            return read(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Data in the form of listings.json, from another source. */
    static Catalog read(Reader data) {
        return new Catalog(new Gson().fromJson(data, File.class));
    }

    /** Upper case, spaces and dashes removed: "191-d-8919" and "191 D 8919" both give "191D8919". */
    static String normaliseVrm(String vrm) {
        return vrm == null ? "" : vrm.replaceAll("[\\s-]", "").toUpperCase(Locale.ROOT);
    }

    Dealer dealer(String id) { return id == null ? null : dealerById.get(id); }

    Dealer dealerOf(Car c) { return dealerById.get(c.dealerId); }

    Car car(String publicReference) { return publicReference == null ? null : carByRef.get(publicReference); }

    RegisteredVehicle vehicle(String vrm) { return vehicleByVrm.get(normaliseVrm(vrm)); }

    List<Car> activeCars() {
        List<Car> out = new ArrayList<>();
        for (Car c : cars) if (c.active()) out.add(c);
        return out;
    }

    List<Car> activeCarsOf(Dealer d) {
        List<Car> out = new ArrayList<>();
        for (Car c : cars) if (c.active() && c.dealerId.equals(d.id)) out.add(c);
        return out;
    }
}
