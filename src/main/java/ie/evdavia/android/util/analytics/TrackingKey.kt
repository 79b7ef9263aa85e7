/*
 * Fixed list of analytics field names, each with a flag saying whether TrackingItem.put also
 * records the field in search_criteria. The key string, not the constant, is what goes into the
 * data map, so constants that share a string write to the same entry.
 */
package ie.evdavia.android.util.analytics

enum class TrackingKey(
    val key: String,
    val isSearchCriterion: Boolean = false
) {
    // Items with a true second argument are also appended to the search criteria
    TERRITORY("territory"),
    /**
     * Set on every tracked copy by FirebaseTrackerDelegate to the phone or tablet platform string.
     */
    PLATFORM("platform"),
    /**
     * Used to build the granular page name for screen items when none is set.
     */
    PAGE_NAME("page_name"),
    /**
     * Screen items always end up with a platform prefix on this value.
     */
    PAGE_NAME_GRANULAR("page_name_granular"),
    CHANNEL("channel"),
    SECTION("section"),
    LOGGED_IN_STATUS("logged_in_status"),
    URS_ID("urs_id"),
    /**
     * A criterion key adds its name to search_criteria with underscores turned into hyphens, e.g.
     * "location-postcode".
     */
    LOCATION_POSTCODE("location_postcode", true),
    LOCATION_LAT_LONG("location_lat_long", true),
    LOCATION_LAT("location_lat", true),
    LOCATION_LONG("location_long", true),
    VEHICLES_FOUND("vehicles_found"),
    DISTANCE("distance", true),
    /**
     * Holds the comma-joined names of criterion keys; it is not a criterion itself, so it never
     * lists itself.
     */
    SEARCH_CRITERIA("search_criteria"),
    /**
     * Shares the string "make" with FPA_MAKE, but only this constant adds "make" to
     * search_criteria.
     */
    MAKE("make", true),
    MODEL("model", true),
    /**
     * Writes the same "make" entry as MAKE without touching search_criteria; the same holds for
     * FPA_MODEL and MODEL.
     */
    FPA_MAKE("make"),
    FPA_MODEL("model"),
    MIN_PRICE("min_price", true),
    MAX_PRICE("max_price", true),
    FUEL_TYPE("fuel_type", true),
    MAX_AGE("max_age", true),
    MIN_MILEAGE("min_mileage", true),
    MAX_MILEAGE("max_mileage", true),
    BODY_TYPE("body_type", true),
    NUMBER_OF_DOORS("number_of_doors", true),
    COLOUR("colour", true),
    GEARBOX("gearbox", true),
    ADVERT_ATTRIBUTES("advert_attributes"),
    CO2_EMISSIONS("co2_emissions", true),
    ANNUAL_TAX("annual_tax", true),
    INSURANCE_GROUP("insurance_group", true),
    FUEL_ECONOMY("fuel_economy", true),
    MIN_SEATS("min_seats", true),
    MAX_SEATS("max_seats", true),
    ACCELERATION("acceleration", true),
    /**
     * Already hyphenated, so its search_criteria entry stays "ni-only".
     */
    NI_ONLY("ni-only", true),
    SELLER_TYPE("seller_type", true),
    USED_NEW("used_new", true),
    KEYWORDS("keywords", true),
    WHEELBASE("wheelbase", true),
    CAB_TYPE("cab_type", true),
    SORT_ORDER("sort_order"),
    PAGE_NUMBER("page_number"),
    VEHICLE_PRICE("vehicle_price"),
    VEHICLE_YEAR("vehicle_year"),
    NUMBER_OF_PHOTOS("number_of_photos"),
    DEALER_PRODUCTS("dealer_products"),
    DEALER_ID("dealer_id"),
    /**
     * Stored under "sourceid", with no underscore, unlike most keys.
     */
    SOURCE_ID("sourceid"),
    LIST_ID("listid"),
    AD_ID("ad_id"),
    POLA_INITIATION_PLATFORM("pola_initiation_platform"),
    BIKE_TYPE("bike_type"),
    MIN_ENGINE_SIZE("min_engine_size", true),
    MAX_ENGINE_SIZE("max_engine_size", true),
    INSURANCE_CATEGORY("insurance_category"),
    NUMBER_OF_ITEMS("number_of_items"),
    MANUFACTURER_APPROVED("manufacturer_approved", true),
    REMINDERS_SET("reminders_set"),
    NUMBER_OF_RESULTS_SEEN("number_of_results_seen"),
    VEHICLE_TYPE("vehicle_type"),
    OWNER_RATING("owner_rating"),
    THUMBNAILS("thumbnails"),
    SEARCH_CATEGORY("search_category"),
    CATEGORY("category"),
    ACTION("action"),
    /**
     * Matches the "label" entry that FirebaseTrackerDelegate sends as the name of EVENT items.
     */
    LABEL("label"),
    LINK_POSITION("link_position"),
    SESSION_ID("session_id"),
    DEVICE_ID("device_id"),
    /**
     * Its stored string is "google_adid", not the constant's name.
     */
    GOOGLE_PLAY_ADVERTISING_ID("google_adid"),
    MAX_YEAR("max_year", true),
    MIN_YEAR("min_year", true),
    VEHICLE_CHECK_ID("vehicle_check_id"),
    VEHICLE_CHECK_STATUS("vehicle_check_status"),
    URL("url"),
    /**
     * The last criterion key; putting it adds "county" to search_criteria.
     */
    COUNTY("county", true)
}
