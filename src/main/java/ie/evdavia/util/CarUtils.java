/*
 * Builds the ordered label-to-value list shown as a car's specification. getDetailPrintMap reads
 * each field of a DetailResponse, skips empty ones and pairs the rest with localised labels from
 * resources. It then appends dealer-supplied extra fields, a dealer flag, the ad short code and a
 * relative last-update text from DateUtils. The map is a LinkedHashMap, so callers iterating it
 * see rows in insertion order even though the declared return type is HashMap.
 */
package ie.evdavia.util;

import android.content.Context;
import android.text.TextUtils;

import com.nordavex.evdavia.R;

import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.model.response.detail.ExtraField;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CarUtils {
    public static HashMap<String, String> getDetailPrintMap(DetailResponse detailResponse, Context context) {
        LinkedHashMap<String, String> detailPrintMap = new LinkedHashMap<>();

        if (!TextUtils.isEmpty(detailResponse.getEngineSize())) {
            detailPrintMap.put(context.getString(R.string.label_car_details_engine_size).toString(), detailResponse.getEngineSize());
        }
        if (!TextUtils.isEmpty(detailResponse.getMileage())) {
            detailPrintMap.put(context.getString(R.string.label_car_details_mileage).toString(), detailResponse.getMileage());
        }
        if (!TextUtils.isEmpty(detailResponse.getFuelType())) {
            detailPrintMap.put(context.getString(R.string.label_car_details_fuel_type).toString(), detailResponse.getFuelType());
        }
        if (!TextUtils.isEmpty(detailResponse.getTransmissionType())) {
            detailPrintMap.put(context.getString(R.string.label_car_details_transmission_type).toString(), detailResponse.getTransmissionType());
        }
        if (!TextUtils.isEmpty(detailResponse.getBodyType())) {
            detailPrintMap.put(context.getString(R.string.label_car_details_body_type).toString(), detailResponse.getBodyType());
        }
        // Appending an empty string turns the year into text that is never empty, whatever the
        // year value, so this row is always present.
        if (!TextUtils.isEmpty(detailResponse.getRegistrationYear() + "")) {
            detailPrintMap.put(context.getString(R.string.label_car_details_registration_year).toString(), detailResponse.getRegistrationYear() + "");
        }
        // The colour row prefers the descriptive text and falls back to the raw colour; when both
        // are empty no colour row is added.
        if (!TextUtils.isEmpty(detailResponse.getColourDescription())) {
            detailPrintMap.put(context.getString(R.string.label_car_details_colour).toString(), detailResponse.getColourDescription());
        } else if (!TextUtils.isEmpty(detailResponse.getColour())) {
            detailPrintMap.put(context.getString(R.string.label_car_details_colour).toString(), detailResponse.getColour());
        }
        if (!TextUtils.isEmpty(detailResponse.getDoors())) {
            detailPrintMap.put(context.getString(R.string.label_car_details_doors).toString(), detailResponse.getDoors());
        }
        if (!TextUtils.isEmpty(detailResponse.getOwners())) {
            detailPrintMap.put(context.getString(R.string.label_car_details_owners).toString(), detailResponse.getOwners());
        }
        if (!TextUtils.isEmpty(detailResponse.getLocation())) {
            detailPrintMap.put(context.getString(R.string.label_car_details_location).toString(), detailResponse.getLocation());
        }
        if (!TextUtils.isEmpty(detailResponse.getNctDue())) {
            detailPrintMap.put(context.getString(R.string.label_car_details_nct_date).toString(), detailResponse.getNctDue());
        }
        if (!TextUtils.isEmpty(detailResponse.getTaxDue())) {
            detailPrintMap.put(context.getString(R.string.label_car_details_tax_date).toString(), detailResponse.getTaxDue());
        }
        if (!TextUtils.isEmpty(detailResponse.getEuroNcap())) {
            detailPrintMap.put(context.getString(R.string.label_car_details_euro_ncap).toString(), detailResponse.getEuroNcap());
        }
        // Green rating is numeric, so zero or below counts as absent.
        if (detailResponse.getGreenRating() > 0) {
            detailPrintMap.put(context.getString(R.string.label_car_details_green_rating).toString(), detailResponse.getGreenRating() + "");
        }
        if (!Utils.isArrayListEmpty(detailResponse.getExtraFields())) {
            for (ExtraField field : detailResponse.getExtraFields()) {
                // Extra fields are keyed by their name plus a colon. A repeated name, or one
                // matching an earlier label, replaces that value but keeps the earlier position,
                // as LinkedHashMap does on re-insertion.
                detailPrintMap.put(field.getName() + ":", field.getValue());
            }
        }
        if (detailResponse.isSimiDealer()) {
            detailPrintMap.put(context.getString(R.string.label_car_details_simi_dealer).toString(), context.getString(R.string.label_car_details_simi_dealer_yes).toString());
        }
        // The short code row is always added, with the ad id substituted into the formatted
        // resource string.
        detailPrintMap.put(context.getString(R.string.label_car_details_shortcode).toString(), String.format(context.getString(R.string.label_car_details_short_code_value).toString(), detailResponse.getAdId()));
        if (!TextUtils.isEmpty(detailResponse.getUpdatedDate())) {
            // DateUtils returns an empty string if the date cannot be parsed, so this row can
            // exist with an empty value.
            detailPrintMap.put(context.getString(R.string.label_car_details_last_update).toString(), DateUtils.getLastUpdate(detailResponse.getUpdatedDate(), context));
        }

        return detailPrintMap;
    }
}
