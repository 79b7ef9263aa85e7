package ie.evdavia.model.response.countydealers;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;

import ie.evdavia.util.JSONUtils;

import java.io.IOException;

/**
 * A dealer in a county's list, with where it is. Parcelled in its JSON form.
 */
public class CountyDealer implements Parcelable {
    @JsonProperty("dealer_id")
    private int dealerId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;

    public int getDealerId() {
        return dealerId;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(JSONUtils.convertToJsonString(this));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final Creator<CountyDealer> CREATOR = new Creator<CountyDealer>() {
        @Override
        public CountyDealer createFromParcel(Parcel in) {
            try {
                return JSONUtils.convertToObject(in.readString(), CountyDealer.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public CountyDealer[] newArray(int size) {
            return new CountyDealer[size];
        }
    };
}
