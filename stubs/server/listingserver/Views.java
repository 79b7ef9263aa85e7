/*
 * Local stand-in for the listings server, written for this project's tests and local start.
 * Builds the JSON shapes the app's Gson models expect (keys are the Kotlin property names). Every
 * non-null Kotlin field gets a value; Int fields get integral numbers.
 */
package listingserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import listingserver.Catalog.Car;
import listingserver.Catalog.Dealer;
import listingserver.Catalog.RegisteredVehicle;

final class Views {
    private static final int FINANCE_MONTHS = 60;

    private final Catalog cat;
    private final String origin;

    /** origin is the server's own address, e.g. http://127.0.0.1:8080, used for image URLs. */
    Views(Catalog cat, String origin) {
        this.cat = cat;
        this.origin = origin;
    }

    /** An ordered JSON object from alternating keys and values. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** An object with every comma-separated key set to null, then the given keys and values. */
    private static Map<String, Object> nullsExcept(String keys, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys.split(",")) m.put(k.trim(), null);
        m.putAll(obj(kv));
        return m;
    }

    private static String nz(String s) { return s == null ? "" : s; }

    private static double round2(double d) { return Math.round(d * 100) / 100.0; }

    // ---------------------------------------------------------------- images

    String carImage(Car c, int n) { return origin + "/images/car/" + c.publicReference + "/" + n + ".png"; }

    String dealerImage(Dealer d) { return origin + "/images/dealer/" + d.id + ".png"; }

    String popularImage(int index) { return origin + "/images/popular/" + index + ".png"; }

    String aaBadgeImage() { return origin + "/images/badge/aa.png"; }

    private List<Map<String, Object>> images(Car c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int n = 1; n <= Math.max(1, c.imageCount); n++) {
            out.add(obj("fullSizeImageUrl", carImage(c, n), "imageResizeUrl", carImage(c, n)));
        }
        return out;
    }

    // ---------------------------------------------------------------- cars

    /**
     * A stock.car.Summary. With strict set it is also a valid fpa AssociatedVehicle, whose fields
     * are all non-null, so fields that are otherwise null get empty strings.
     */
    Map<String, Object> summary(Car c, boolean strict) {
        Dealer d = cat.dealerOf(c);
        Double litres = c.litres();
        String none = strict ? "" : null;
        return obj(
                "capabilities", d.capabilities,
                "dealerDetailSummary", obj("dealerId", d.id, "dealerLogo", dealerImage(d), "dealerName", d.name,
                        "distanceInMiles", none, "location", d.address.town + ", Co. " + d.county(),
                        "sellerType", d.sellerType, "town", d.address.town),
                "dealerReference", d.id,
                "engineSize", litres == null ? none : c.engineSize,
                "engineSizeCC", litres == null ? none : String.valueOf(Math.round(litres * 1000)),
                "franchiseListing", d.franchises.contains(c.make) ? c.make : none,
                "hasVehicleSpin", c.spinUrl != null,
                "imageDetails", images(c),
                "premiumListing", c.premium,
                "priceDetail", obj("auction", false, "euroPrice", c.price, "gbpPrice", (int) Math.round(c.price * 0.85),
                        "poa", false, "vatIncluded", false),
                "publicReference", c.publicReference,
                "sale", sale(c),
                "searchDetailSummary", obj("category", "Cars", "channel", "cars", "fuelType", c.fuelType,
                        "mileage", c.mileageKm, "mmv", obj("cleanMake", c.make, "cleanModel", c.model, "derivative", c.derivative),
                        "transmission", c.transmission, "vrm", c.vrm(), "year", c.year),
                "stockLocation", obj("city", d.address.city, "county", d.county()),
                "vehicle", vehicle(c),
                "videoLink", c.videoUrl == null ? none : c.videoUrl);
    }

    /** Satisfies both stock.car.Sale and fpa.Sale. */
    private Map<String, Object> sale(Car c) {
        return obj("advertDescription", nz(c.description),
                "advertPricing", obj("euroPrice", c.price, "hasFinanceInformation", c.financeMonthly != null,
                        "price", c.price, "priceOnApplication", false),
                "advertTitle", nz(c.advertTitle), "cartellChecked", c.cartellChecked, "aaApproved", c.aaApproved,
                "finance", finance(c));
    }

    /**
     * A hire-purchase example built around the monthly payment in the data: 10% deposit, 60 months,
     * a 75 euro option-to-purchase fee with the last payment. Fields that are Int in one Kotlin model
     * and Double in the other are written as integral numbers.
     */
    private static Map<String, Object> finance(Car c) {
        if (c.financeMonthly == null) return null;
        double monthly = c.financeMonthly;
        int deposit = (int) Math.round(c.price * 0.10);
        int credit = c.price - deposit;
        double fee = 75.0;
        double payable = deposit + monthly * FINANCE_MONTHS + fee;
        double interest = payable - c.price;
        double flatRate = round2(interest / credit / (FINANCE_MONTHS / 12.0) * 100);
        return obj("adminFee", 0, "contractLength", FINANCE_MONTHS, "customerDeposit", (double) deposit,
                "duration", FINANCE_MONTHS, "finalPayment", round2(monthly + fee), "fixedRateInterest", flatRate,
                "mileage", 20000, "monthlyPayment", monthly, "monthlyPaymentValue", monthly, "onRoadPrice", c.price,
                "optionToPurchaseFee", fee, "percentageDeposit", 10, "quoteType", "HP",
                "representativeApr", round2(flatRate * 1.9), "totalAmountPayable", round2(payable),
                "totalCredit", (double) credit, "totalInterestPayable", round2(interest),
                "weeklyPayment", round2(monthly * 12 / 52), "formUrl", null);
    }

    /** Satisfies both stock.car.Vehicle and fpa.Vehicle. */
    private Map<String, Object> vehicle(Car c) {
        Dealer d = cat.dealerOf(c);
        return obj("colour", c.colour, "condition", c.condition, "features", c.features,
                "ieYearHalfYear", c.ieYearHalfYear(), "manufacturerColour", nz(c.manufacturerColour),
                "mileage", obj("mileage", c.mileageKm, "mileageKm", c.mileageKm, "unit", "km"),
                "motDate", nz(c.nctDate), "owners", c.owners, "registration", c.registration,
                "registrationDate", c.registrationDate, "registrationYear", c.year, "taxBand", nz(c.taxBand),
                "usedApproved", "Used".equals(c.condition) && d.franchises.contains(c.make));
    }

    /** The ci/fpa answer: the advert page plus up to four other active cars of the same make, nearest in price. */
    Map<String, Object> fpaData(Car c) {
        List<Car> same = new ArrayList<>();
        for (Car o : cat.activeCars()) if (o != c && o.make.equalsIgnoreCase(c.make)) same.add(o);
        same.sort(Comparator.<Car>comparingInt(o -> Math.abs(o.price - c.price)).thenComparing(o -> o.publicReference));
        List<Map<String, Object>> associated = new ArrayList<>();
        for (Car o : same.subList(0, Math.min(4, same.size()))) associated.add(summary(o, true));

        Dealer d = cat.dealerOf(c);
        Double litres = c.litres();
        String range = c.rangeKm == null ? null : c.rangeKm + " km";
        Map<String, Object> details = obj(
                "dimensions", nullsExcept("bootCapacity,bootLoadCapacity,dateIntroduced,doors,frontHeadroom,frontLegRoom,"
                        + "fuelTank,grossWeight,height,length,rearHeadroom,turningCircle,tyres,wheelbase,wheels,width",
                        "doors", String.valueOf(c.doors)),
                "performance", nullsExcept("compressor,computer,drive,emissions,engineSize,fuelSystem,litres,mainService,"
                        + "maxSpeed,numberOfCylinders,parkingSpace,performance,power,transmission,zeroToSixty",
                        "emissions", "Electric".equals(c.fuelType) ? "0 g/km" : null,
                        "engineSize", litres == null ? null : Math.round(litres * 1000) + " cc",
                        "litres", litres == null ? null : c.engineSize, "transmission", c.transmission),
                "rating", nullsExcept("comfortRating,greenRating,handlingRating,reliabilityRating,runningCostRating,safetyRating"),
                "running", nullsExcept("chargingTime3Pin,chargingTimeFast,chargingTimeHome,combined100km,combinedVehicleRangeKM,"
                        + "costPerTank,country100km,fuelConsumptionCombined,fuelConsumptionCountry,fuelConsumptionTown,"
                        + "urban100km,wltpRange", "combinedVehicleRangeKM", range, "wltpRange", range),
                "safety", nullsExcept("abs,airbags,discBrakes,duskSensor,electronicTractControl,frontAirbag,headLights,"
                        + "ledLights,ncapAdultOccupant,ncapChildOccupant,ncapOverall,ncapPedestrian,occupantSwitchOff,"
                        + "parkingDistanceSensors,sideCurtainAirbag,vehicleWarranty",
                        "parkingDistanceSensors", c.features.contains("Rear parking sensors") ? "Rear" : null));
        Map<String, Object> fpa = obj(
                "advertId", c.publicReference,
                "advertiser", obj(
                        "address", obj("address", nz(d.address.address), "city", nz(d.address.city), "county", nz(d.county()),
                                "postcode", nz(d.address.postcode), "town", nz(d.address.town)),
                        "advertiserId", d.id, "advertiserName", d.name, "capabilities", d.capabilities,
                        "dealerLogo", dealerImage(d), "emailContactable", d.emailContactable,
                        "location", obj("latitude", d.location.latitude, "longitude", d.location.longitude),
                        "premisesLogo", dealerImage(d),
                        "reviewsStats", obj("rating", d.reviewsStats.rating, "total", d.reviewsStats.total),
                        "sellerType", d.sellerType, "telephoneOne", d.telephoneOne, "telephoneTwo", d.telephoneTwo,
                        "whatsappNumber", d.whatsappNumber, "tola", false, "website", nz(d.website)),
                "media", obj("images", images(c), "stockItemSpinner", obj("external", c.spinUrl, "internal", null),
                        "stockItemVideo", obj("url", c.videoUrl), "videoProvider", null),
                "sale", sale(c),
                "details", details,
                "specification", obj("bodyType", c.bodyType, "derivative", c.derivative, "doors", c.doors,
                        "engine", obj("sizeLitres", litres == null ? null : c.engineSize), "fuel", c.fuelType,
                        "make", c.make, "model", c.model, "seats", c.seats, "transmission", c.transmission,
                        "vehicleCategory", "Car"),
                "vehicle", vehicle(c));
        return obj("associatedVehicles", associated, "fpa", fpa);
    }

    // ---------------------------------------------------------------- dealers

    /**
     * One dealer, shaped to satisfy both stock.dealer.Result (every field non-null) and
     * dealerProfile.DealerProfile (stock with van as well as truck, whatsappNumber).
     */
    Map<String, Object> dealer(Dealer d) {
        List<Car> stock = cat.activeCarsOf(d);
        boolean aa = false;
        for (Car c : stock) aa |= c.aaApproved;
        Map<String, Object> open = new LinkedHashMap<>();
        for (String day : List.of("friday", "monday", "saturday", "sunday", "thursday", "tuesday", "wednesday")) {
            open.put(day, d.openHours.getOrDefault(day, "Closed"));
        }
        String logo = dealerImage(d);
        return obj(
                "address", obj("address", nz(d.address.address), "city", nz(d.address.city), "county", nz(d.county()),
                        "postcode", nz(d.address.postcode), "town", nz(d.address.town)),
                "capabilities", d.capabilities, "dealerLogo", logo, "emailContactable", d.emailContactable,
                "franchises", d.franchises, "id", d.id,
                "location", obj("latitude", d.location.latitude, "longitude", d.location.longitude),
                "marketing", obj("aaBadge", aa ? aaBadgeImage() : "", "brandingBanner", "", "dealerLogo", logo,
                        "mobileImage", logo, "profileImage", logo, "searchStandoutLogo", logo, "simi", d.marketing.simi,
                        "tradingSince", nz(d.marketing.tradingSince), "videoUrl", "", "welcomeText", nz(d.marketing.welcomeText)),
                "name", d.name,
                "openHours", obj("extraText", nz(d.openHours.get("extraText")), "open", open),
                "premisesLogo", logo,
                "reviewsStats", obj("rating", d.reviewsStats.rating, "total", d.reviewsStats.total),
                "salesPerson", "",
                "stock", obj("car", stock.size(), "total", stock.size(), "truck", 0, "van", 0),
                "telephoneOne", nz(d.telephoneOne), "telephoneTwo", nz(d.telephoneTwo), "trustPilotId", "",
                "website", nz(d.website), "whatsappNumber", d.whatsappNumber);
    }

    // ---------------------------------------------------------------- the rest

    List<Map<String, Object>> popularSearches() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < cat.popularSearches.size(); i++) {
            Catalog.PopularSearch p = cat.popularSearches.get(i);
            out.add(obj("imageUrl", popularImage(i + 1), "params", nz(p.params), "text", nz(p.text), "type", nz(p.type)));
        }
        return out;
    }

    /** One ci/saved-ads entry; ids the data does not know are reported as expired with no details. */
    Map<String, Object> savedAd(String id) {
        Car c = cat.car(id);
        if (c == null) return obj("id", id, "status", "expired", "price", null, "derivative", null, "county", null, "yearHalfYear", null);
        return obj("id", id, "status", c.active() ? "active" : "expired", "price", c.price, "derivative", c.derivative,
                "county", cat.dealerOf(c).county(), "yearHalfYear", c.ieYearHalfYear());
    }

    static Map<String, Object> tradeIn(RegisteredVehicle v, int mileage, String unit, String condition, String partExchangeId) {
        String vrm = Catalog.normaliseVrm(v.vrm);
        return obj("condition", condition, "description", obj("colour", v.colour),
                "history", obj("motDate", v.motDate, "previousOwners", v.previousOwners, "registrationYear", v.registrationYear, "vrm", vrm),
                "layout", obj("bodyType", v.bodyType, "numberOfDoors", v.numberOfDoors),
                "mileage", mileage, "mileageUnit", unit, "partExchangeId", partExchangeId,
                "performance", obj("engineCapacity", v.engineCapacity, "fuelType", v.fuelType, "transmission", v.transmission),
                "vehicle", obj("derivative", v.derivative, "make", v.make, "model", v.model), "vrm", vrm);
    }
}
