/*
 * Holds one saved car as its full detail data, its search-result preview and a user note. Jackson
 * maps the fields to the JSON keys "car_data", "car_preview" and "note". Instances can also be
 * passed between Android components as a Parcelable. compareTo orders saved cars by the preview's
 * price text, parsed as a whole number.
 */
package ie.evdavia.util.datastructure;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.model.response.search.SearchResult;

public class SavedCar implements Parcelable, Comparable<SavedCar>
{
    @JsonProperty("car_data")
    private DetailResponse carData;

    @JsonProperty("car_preview")
    private SearchResult carPreview;

    @JsonProperty("note")
    private String note;

    public SavedCar()
    {
    }

    public SavedCar(DetailResponse carData, SearchResult carPreview, String note)
    {
        this.carData = carData;
        this.note = note;
        this.carPreview = carPreview;
    }

    public String getNote()
    {
        return note;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public DetailResponse getCarData()
    {
        return carData;
    }

    public void setCarData(DetailResponse carData)
    {
        this.carData = carData;
    }

    public SearchResult getCarPreview()
    {
        return carPreview;
    }

    public void setCarPreview(SearchResult carPreview)
    {
        this.carPreview = carPreview;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes in the order detail, preview, note; the Parcel constructor must read back in exactly
     * this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(carData, flags);
        dest.writeParcelable(carPreview, flags);
        dest.writeString(note);
    }

    /**
     * Android uses this factory to rebuild SavedCar objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SavedCar> CREATOR = new Parcelable.Creator<SavedCar>()
    {
        public SavedCar createFromParcel(Parcel in)
        {
            return new SavedCar(in);
        }

        public SavedCar[] newArray(int size)
        {
            return new SavedCar[size];
        }
    };

    /**
     * Each nested Parcelable is read with its own class's loader so its CREATOR can be found. The
     * read order mirrors writeToParcel.
     */
    public SavedCar(Parcel in)
    {
        carData = in.readParcelable(DetailResponse.class.getClassLoader());
        carPreview = in.readParcelable(SearchResult.class.getClassLoader());
        note = in.readString();
    }

    /**
     * Any exception while deriving this car's price, including a null preview or price or a
     * non-numeric string, returns -1 before the other car is examined. Only if this price parses
     * does a failure on the other car give 1. When both parse, the integers are compared, so
     * "€9,995" sorts before "€12,500".
     */
    @Override
    public int compareTo(SavedCar another)
    {
        Integer thisPrice;
        Integer otherPrice;
        try
        {
            thisPrice = Integer.parseInt(this.getNormalizedPriceString());
        }
        catch (Exception e)
        {
            return -1;
        }

        try
        {
            otherPrice = Integer.parseInt(another.getNormalizedPriceString());
        }
        catch (Exception e)
        {
            return 1;
        }
        return thisPrice.compareTo(otherPrice);
    }

    private String getNormalizedPriceString()
    {
        // Removes the euro sign and the thousands commas, then trims, so "€ 12,500 " becomes
        // "12500", which Integer.parseInt accepts.
        return this.getCarPreview().getPrice().replace("\u20ac", "").replace(",", "").trim();
    }

}
