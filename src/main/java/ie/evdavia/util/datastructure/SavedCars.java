/*
 * Wraps a list of SavedCar together with a long timestamp; Jackson reads and writes them under the
 * keys "cars" and "timestamp". The no-argument constructor leaves cars null and timestamp 0 until
 * they are deserialized or set.
 */
package ie.evdavia.util.datastructure;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class SavedCars
{
    @JsonProperty("cars")
    private ArrayList<SavedCar> cars;

    @JsonProperty("timestamp")
    private long timestamp;

    public SavedCars()
    {
    }

    public SavedCars(long timestamp, ArrayList<SavedCar> cars)
    {
        this.timestamp = timestamp;
        // The list is stored by reference, so later changes to the caller's list are visible here.
        this.cars = cars;
    }

    public ArrayList<SavedCar> getCars()
    {
        return cars;
    }

    public void setCars(ArrayList<SavedCar> cars)
    {
        this.cars = cars;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }
}
