/*
 * Holds a vehicle search's filters and turns them into request parameters, either as an
 * ampersand-joined query string (getParamString) or as a key/value map (getParamMap), and carries
 * them between Android components as a Parcelable. Integer filters use NO_VALUE to mean unset and
 * string filters use the empty string, and both builders skip such fields. The two builders
 * differ: the string URI-encodes seller and full-text values and sends page zero-based, while the
 * map keeps raw strings, adds make and model names, and sends page plus one. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package ie.evdavia.model.request;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ie.evdavia.util.datastructure.OrderByOption;

import java.util.HashMap;
import java.util.Map;

public class SearchBean implements Parcelable {

    /**
     * Marks a numeric search field as unset; such fields are left out of the parameters.
     */
    public static final int NO_VALUE = -99;
    /**
     * Query keys shared by both builders; getParamMap also uses the literal keys make and model,
     * which have no constant here.
     */
    private static String PARAM_REGISTRATION_YEAR = "reg_year";
    private static String PARAM_MIN_YEAR = "min_year";
    private static String PARAM_MAX_YEAR = "max_year";
    private static String PARAM_MIN_PRICE = "min_price";
    private static String PARAM_MAX_PRICE = "max_price";
    private static String PARAM_ODOMETER_TYPE = "odo_type";
    private static String PARAM_MIN_ODOMETER = "min_odo";
    private static String PARAM_MAX_ODOMETER = "max_odo";
    private static String PARAM_MAKE_ID = "make_id";
    private static String PARAM_MODEL_ID = "model_id";
    private static String PARAM_LOCATION_ID = "location_id";
    private static String PARAM_FULL_TEXT_SEARCH = "fts";
    private static String PARAM_FULL_TEXT_SEARCH_OR = "fts_or";
    private static String PARAM_DEALER_ID = "dealer_id";
    private static String PARAM_ADDED = "added";
    private static String PARAM_MIN_ENGINE_ID = "min_engine_id";
    private static String PARAM_MAX_ENGINE_ID = "max_engine_id";
    private static String PARAM_FUEL_TYPE_ID = "fuel_type_id";
    private static String PARAM_BODY_TYPE_ID = "body_type_id";
    private static String PARAM_TRANSMISSION_TYPE_ID = "transmission_type_id";
    private static String PARAM_SELLER = "seller";
    private static String PARAM_DOORS = "doors";
    private static String PARAM_COLOUR_ID = "colour_id";
    private static String PARAM_ORDER_BY = "orderby";
    private static String PARAM_PAGE = "page";
    /**
     * Each int filter starts at NO_VALUE, so a real value of -99 cannot be told apart from unset
     * and is never sent.
     */
    private int registrationYear;

    private int minYear;
    private int maxYear;

    private int minPrice;
    private int maxPrice;

    /**
     * Only KILOMETERS produces an odo_type entry; MILES, the default, is expressed by leaving the
     * key out.
     */
    private OdometerType odometerType;
    private int minOdometer;
    private int maxOdometer;

    private int makeId;
    private int modelId;

    private int locationId;

    private int added;

    private int minEngineId;
    private int maxEngineId;

    private int fuelTypeId;

    private int bodyTypeId;

    private int transmissionTypeId;

    private String seller;

    private int doors;

    private int colourId;
    /**
     * Names that getParamString never uses; getParamMap always puts them under make and model,
     * even when empty, and the parcel carries them.
     */
    private String makeString, modelString;

    public String getMakeString() {
        return makeString;
    }

    public void setMakeString(String makeString) {
        this.makeString = makeString;
    }

    public String getModelString() {
        return modelString;
    }

    public void setModelString(String modelString) {
        this.modelString = modelString;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    /**
     * Each constant's value is the short code sent as odo_type and written to the parcel; on
     * reading back, only "k" restores KILOMETERS and every other string, null included, gives
     * MILES.
     */
    public enum OdometerType {
        KILOMETERS("k"),
        MILES("m");

        private String value;

        OdometerType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private String fullTextSearch;
    /**
     * Read only when fullTextSearch is non-empty; otherwise fts_or is left out of both outputs
     * even if set.
     */
    private int fullTextSearchOr;

    private int dealerId;

    /**
     * Zero-based: getParamString sends it unchanged and getParamMap sends page + 1, so page 0 goes
     * out as 0 and 1 respectively.
     */
    private int page;
    /**
     * Any value except 0 is sent as orderby; 0 leaves the key out of both outputs.
     */
    private int orderBy;
    /**
     * Travels only through the parcel; neither parameter builder reads it.
     */
    private String name;

    /**
     * Strings start empty rather than null so the TextUtils.isEmpty checks skip them and the
     * parcel gets a string; page starts at 0 and orderBy at the id of
     * OrderByOption.MAKE_MODEL_PRICE_ASC.
     */
    public SearchBean() {
        registrationYear = NO_VALUE;
        minYear = NO_VALUE;
        maxYear = NO_VALUE;
        minPrice = NO_VALUE;
        maxPrice = NO_VALUE;
        odometerType = OdometerType.MILES;
        minOdometer = NO_VALUE;
        maxOdometer = NO_VALUE;
        makeId = NO_VALUE;
        modelId = NO_VALUE;
        added = NO_VALUE;
        minEngineId = NO_VALUE;
        maxEngineId = NO_VALUE;
        fuelTypeId = NO_VALUE;
        bodyTypeId = NO_VALUE;
        transmissionTypeId = NO_VALUE;
        seller = "";
        doors = NO_VALUE;
        colourId = NO_VALUE;
        fullTextSearch = "";
        fullTextSearchOr = NO_VALUE;
        dealerId = NO_VALUE;
        locationId = NO_VALUE;
        page = 0;
        orderBy = OrderByOption.MAKE_MODEL_PRICE_ASC.getId();
        name = "";
        makeString ="";
        modelString =  "";
    }

    public int getRegistrationYear() {
        return registrationYear;
    }

    public void setRegistrationYear(int registrationYear) {
        this.registrationYear = registrationYear;
    }

    public int getMinYear() {
        return minYear;
    }

    public void setMinYear(int minYear) {
        this.minYear = minYear;
    }

    public int getMaxYear() {
        return maxYear;
    }

    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public OdometerType getOdometerType() {
        return odometerType;
    }

    public void setOdometerType(OdometerType odometerType) {
        this.odometerType = odometerType;
    }

    public int getMinOdometer() {
        return minOdometer;
    }

    public void setMinOdometer(int minOdometer) {
        this.minOdometer = minOdometer;
    }

    public int getMaxOdometer() {
        return maxOdometer;
    }

    public void setMaxOdometer(int maxOdometer) {
        this.maxOdometer = maxOdometer;
    }

    public int getMakeId() {
        return makeId;
    }

    public void setMakeId(int makeId) {
        this.makeId = makeId;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getAdded() {
        return added;
    }

    public void setAdded(int added) {
        this.added = added;
    }

    public int getMinEngineId() {
        return minEngineId;
    }

    public void setMinEngineId(int minEngineId) {
        this.minEngineId = minEngineId;
    }

    public int getMaxEngineId() {
        return maxEngineId;
    }

    public void setMaxEngineId(int maxEngineId) {
        this.maxEngineId = maxEngineId;
    }

    public int getFuelTypeId() {
        return fuelTypeId;
    }

    public void setFuelTypeId(int fuelTypeId) {
        this.fuelTypeId = fuelTypeId;
    }

    public int getBodyTypeId() {
        return bodyTypeId;
    }

    public void setBodyTypeId(int bodyTypeId) {
        this.bodyTypeId = bodyTypeId;
    }

    public int getTransmissionTypeId() {
        return transmissionTypeId;
    }

    public void setTransmissionTypeId(int transmissionTypeId) {
        this.transmissionTypeId = transmissionTypeId;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public int getDoors() {
        return doors;
    }

    public void setDoors(int doors) {
        this.doors = doors;
    }

    public int getColourId() {
        return colourId;
    }

    public void setColourId(int colourId) {
        this.colourId = colourId;
    }

    public String getFullTextSearch() {
        return fullTextSearch;
    }

    public void setFullTextSearch(String fullTextSearch) {
        this.fullTextSearch = fullTextSearch;
    }

    public int getFullTextSearchOr() {
        return fullTextSearchOr;
    }

    public void setFullTextSearchOr(int fullTextSearchOr) {
        this.fullTextSearchOr = fullTextSearchOr;
    }

    /**
     * Returns the stored int widened to long, while setDealerId takes an int.
     */
    public long getDealerId() {
        return dealerId;
    }

    public void setDealerId(int dealerId) {
        this.dealerId = dealerId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds key=value& pieces in a fixed order, ints through getNonEmptyFieldString, then
     * odo_type, seller, fts, dealer_id, page and orderby, and strips the last ampersand. Example:
     * minPrice 5000, makeId 12, page 2, orderBy 0 and everything else default gives
     * min_price=5000&make_id=12&page=2. The make and model names and name are not included.
     */
    public String getParamString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getNonEmptyFieldString(PARAM_REGISTRATION_YEAR, registrationYear));
        stringBuilder.append(getNonEmptyFieldString(PARAM_MIN_YEAR, minYear));
        stringBuilder.append(getNonEmptyFieldString(PARAM_MAX_YEAR, maxYear));
        stringBuilder.append(getNonEmptyFieldString(PARAM_MIN_PRICE, minPrice));
        stringBuilder.append(getNonEmptyFieldString(PARAM_MAX_PRICE, maxPrice));
        stringBuilder.append(getNonEmptyFieldString(PARAM_MIN_ODOMETER, minOdometer));
        stringBuilder.append(getNonEmptyFieldString(PARAM_MAX_ODOMETER, maxOdometer));
        stringBuilder.append(getNonEmptyFieldString(PARAM_MAKE_ID, makeId));
        stringBuilder.append(getNonEmptyFieldString(PARAM_MODEL_ID, modelId));
        stringBuilder.append(getNonEmptyFieldString(PARAM_LOCATION_ID, locationId));
        stringBuilder.append(getNonEmptyFieldString(PARAM_ADDED, added));
        stringBuilder.append(getNonEmptyFieldString(PARAM_MIN_ENGINE_ID, minEngineId));
        stringBuilder.append(getNonEmptyFieldString(PARAM_MAX_ENGINE_ID, maxEngineId));
        stringBuilder.append(getNonEmptyFieldString(PARAM_FUEL_TYPE_ID, fuelTypeId));
        stringBuilder.append(getNonEmptyFieldString(PARAM_BODY_TYPE_ID, bodyTypeId));
        stringBuilder.append(getNonEmptyFieldString(PARAM_TRANSMISSION_TYPE_ID, transmissionTypeId));
        stringBuilder.append(getNonEmptyFieldString(PARAM_DOORS, doors));
        stringBuilder.append(getNonEmptyFieldString(PARAM_COLOUR_ID, colourId));

        if (odometerType == OdometerType.KILOMETERS) {
            stringBuilder.append(PARAM_ODOMETER_TYPE + "=" + odometerType.getValue() + "&");
        }
        // User text is percent-encoded with Uri.encode so characters such as & or = cannot split
        // the query; the int values need no encoding.
        if (!TextUtils.isEmpty(seller)) {
            stringBuilder.append(PARAM_SELLER + "=" + Uri.encode(seller) + "&");
        }
        if (!TextUtils.isEmpty(fullTextSearch)) {
            stringBuilder.append(PARAM_FULL_TEXT_SEARCH + "=" + Uri.encode(fullTextSearch) + "&");
            stringBuilder.append(getNonEmptyFieldString(PARAM_FULL_TEXT_SEARCH_OR, fullTextSearchOr));
        }
        // Written inline rather than through getNonEmptyFieldString, with the same NO_VALUE test
        // and the same result.
        if (dealerId != NO_VALUE) {
            stringBuilder.append(PARAM_DEALER_ID + "=" + dealerId + "&");
        }

        // page is appended unconditionally, so the builder always ends with an ampersand by the
        // time it is trimmed.
        stringBuilder.append(PARAM_PAGE + "=" + page + "&");
        if (orderBy != 0) {
            stringBuilder.append(PARAM_ORDER_BY + "=" + orderBy + "&");
        }

        // drop the trailing "&"
        String extraParamsString = stringBuilder.toString();
        // Removes exactly one character, which is the final ampersand because every piece ends
        // with one; the contains test only passes when at least one piece was appended.
        if (extraParamsString.contains("&")) {
            extraParamsString = extraParamsString.substring(0, extraParamsString.length() - 1);
        }
        return extraParamsString;
    }


    /**
     * Returns name=value& for a set value and an empty string for NO_VALUE, so callers can append
     * the result without their own check; for example minYear 2015 gives min_year=2015&.
     */
    private String getNonEmptyFieldString(String paramName, int paramValue) {
        String result = "";
        if (paramValue != NO_VALUE) result = paramName + "=" + paramValue + "&";
        return result;
    }

    /**
     * No file descriptors are flattened; every field is an int or a string.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them; inserting, removing or
     * reordering a write without doing the same there shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.registrationYear);
        dest.writeInt(this.minYear);
        dest.writeInt(this.maxYear);
        dest.writeInt(this.minPrice);
        dest.writeInt(this.maxPrice);
        // Stores the enum as its code string; odometerType must be non-null here, since getValue
        // is called on it.
        dest.writeString(this.odometerType.getValue());
        dest.writeInt(this.minOdometer);
        dest.writeInt(this.maxOdometer);
        dest.writeInt(this.makeId);
        dest.writeInt(this.modelId);
        dest.writeInt(this.added);
        dest.writeInt(this.minEngineId);
        dest.writeInt(this.maxEngineId);
        dest.writeInt(this.fuelTypeId);
        dest.writeInt(this.bodyTypeId);
        dest.writeInt(this.transmissionTypeId);
        // Strings go through writeString, which accepts null, and readString returns null for
        // them, so a null seller or search text survives the round trip as null.
        dest.writeString(this.seller);
        dest.writeInt(this.doors);
        dest.writeInt(this.colourId);
        dest.writeString(this.fullTextSearch);
        dest.writeInt(this.fullTextSearchOr);
        dest.writeInt(this.dealerId);
        dest.writeInt(this.locationId);
        dest.writeInt(this.page);
        dest.writeInt(this.orderBy);
        dest.writeString(this.name);
        dest.writeString(this.makeString);
        dest.writeString(this.modelString);
    }

    /**
     * Android uses this field to rebuild SearchBean instances from a parcel; each one goes through
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<SearchBean> CREATOR = new Parcelable.Creator<SearchBean>() {
        @Override
        public SearchBean[] newArray(int size) {
            return new SearchBean[size];
        }

        @Override
        public SearchBean createFromParcel(Parcel source) {
            return new SearchBean(source);
        }
    };

    /**
     * Does not run the no-arg constructor, so every field must be read here in writeToParcel's
     * order, or it keeps Java's default of 0 or null.
     */
    public SearchBean(Parcel in) {
        this.registrationYear = in.readInt();
        this.minYear = in.readInt();
        this.maxYear = in.readInt();
        this.minPrice = in.readInt();
        this.maxPrice = in.readInt();
        // The readString call here consumes the odometer slot even though its result is only
        // compared, so it must stay between the maxPrice and minOdometer reads.
        if (OdometerType.KILOMETERS.getValue().equals(in.readString())) {
            this.odometerType = OdometerType.KILOMETERS;
        } else {
            this.odometerType = OdometerType.MILES;
        }

        this.minOdometer = in.readInt();
        this.maxOdometer = in.readInt();
        this.makeId = in.readInt();
        this.modelId = in.readInt();
        this.added = in.readInt();
        this.minEngineId = in.readInt();
        this.maxEngineId = in.readInt();
        this.fuelTypeId = in.readInt();
        this.bodyTypeId = in.readInt();
        this.transmissionTypeId = in.readInt();
        this.seller = in.readString();
        this.doors = in.readInt();
        this.colourId = in.readInt();
        this.fullTextSearch = in.readString();
        this.fullTextSearchOr = in.readInt();
        this.dealerId = in.readInt();
        this.locationId = in.readInt();
        this.page = in.readInt();
        this.orderBy = in.readInt();
        this.name = in.readString();
        this.makeString = in.readString();
        this.modelString = in.readString();

    }

    /**
     * Builds the same filters as getParamString but as an unencoded map, plus the make and model
     * names and a one-based page, in a new HashMap on each call. Example: with default fields and
     * orderBy 0 the map holds make="", model="" and page="1".
     */
    public HashMap<String, String> getParamMap() {
        HashMap<String, String> parameters = new HashMap<String, String>();
        // Put unconditionally, so both keys are present with empty values when no names were set.
        parameters.put("make",makeString);
        parameters.put("model",modelString);
        putNonEmptyField(PARAM_REGISTRATION_YEAR, registrationYear, parameters);
        putNonEmptyField(PARAM_MIN_YEAR, minYear, parameters);
        putNonEmptyField(PARAM_MAX_YEAR, maxYear, parameters);
        putNonEmptyField(PARAM_MIN_PRICE, minPrice, parameters);
        putNonEmptyField(PARAM_MAX_PRICE, maxPrice, parameters);
        putNonEmptyField(PARAM_MIN_ODOMETER, minOdometer, parameters);
        putNonEmptyField(PARAM_MAX_ODOMETER, maxOdometer, parameters);
        putNonEmptyField(PARAM_MAKE_ID, makeId, parameters);
        putNonEmptyField(PARAM_MODEL_ID, modelId, parameters);
        putNonEmptyField(PARAM_LOCATION_ID, locationId, parameters);
        putNonEmptyField(PARAM_ADDED, added, parameters);
        putNonEmptyField(PARAM_MIN_ENGINE_ID, minEngineId, parameters);
        putNonEmptyField(PARAM_MAX_ENGINE_ID, maxEngineId, parameters);
        putNonEmptyField(PARAM_FUEL_TYPE_ID, fuelTypeId, parameters);
        putNonEmptyField(PARAM_BODY_TYPE_ID, bodyTypeId, parameters);
        putNonEmptyField(PARAM_TRANSMISSION_TYPE_ID, transmissionTypeId, parameters);
        putNonEmptyField(PARAM_DOORS, doors, parameters);
        putNonEmptyField(PARAM_COLOUR_ID, colourId, parameters);

        if (odometerType == OdometerType.KILOMETERS) {
            parameters.put(PARAM_ODOMETER_TYPE, "" + odometerType.getValue());
        }
        if (!TextUtils.isEmpty(seller)) {
            // Values go in raw, unlike getParamString, so any encoding is left to whoever sends
            // the map.
            parameters.put(PARAM_SELLER, seller);
        }
        if (!TextUtils.isEmpty(fullTextSearch)) {
            parameters.put(PARAM_FULL_TEXT_SEARCH, fullTextSearch);
            putNonEmptyField(PARAM_FULL_TEXT_SEARCH_OR, fullTextSearchOr, parameters);
        }
        if (dealerId != NO_VALUE) {
            parameters.put(PARAM_DEALER_ID, "" + dealerId);
        }

        // the map carries a one-based page number
        parameters.put(PARAM_PAGE, "" + (page+1));
        if (orderBy != 0) {
            parameters.put(PARAM_ORDER_BY, "" + orderBy);
        }

        return parameters;
    }

    /**
     * Map counterpart of getNonEmptyFieldString: stores the value as a string only when it is not
     * NO_VALUE, so unset keys are absent rather than mapped to -99.
     */
    private void putNonEmptyField(String paramKey, int paramValue, Map<String, String> parameters) {
        if (paramValue != NO_VALUE) parameters.put(paramKey, "" + paramValue);
    }
}
