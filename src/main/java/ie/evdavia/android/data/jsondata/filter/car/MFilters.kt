/*
 * Holds a car search's filter choices, each an optional MFilterItem, plus three boolean flags and
 * an optional result count, and carries them between Android components through a Parcel.
 * getFiltersList rebuilds the shared filters field from the item properties in a fixed order and
 * returns it. resetFiltersList returns whatever that field last held, so it is an empty list until
 * getFiltersList has run, unless the field was assigned directly. writeToParcel and
 * CREATOR.createFromParcel must visit the properties in the same sequence, so adding or moving a
 * property means editing both together.
 */
package ie.evdavia.android.data.jsondata.filter.car

import android.os.Parcel
import android.os.Parcelable

/**
 * All constructor properties default to null or false, so MFilters() is a filter set with nothing
 * chosen; only these constructor properties take part in the generated equals, hashCode, toString
 * and copy.
 */
data class MFilters(
        var make: MFilterItem? = null,
        var model: MFilterItem? = null,
        var minYear: MFilterItem? = null,
        var maxYear: MFilterItem? = null,
        var minPrice: MFilterItem? = null,
        var maxPrice: MFilterItem? = null,
        var minEngineSize: MFilterItem? = null,
        var maxEngineSize: MFilterItem? = null,
        var minMileage: MFilterItem? = null,
        var maxMileage: MFilterItem? = null,
        var bodyType: MFilterItem? = null,
        var fuelType: MFilterItem? = null,
        var transmission: MFilterItem? = null,
        var colour: MFilterItem? = null,
        var doors: MFilterItem? = null,
        var county: MFilterItem? = null,
        var minSeats: MFilterItem? = null,
        var maxSeats: MFilterItem? = null,
        var sellerType: MFilterItem? = null,
        var showPoa: Boolean = false,
        var cartellCheck: Boolean = false,
        var aaApproved: Boolean = false,
        var carType: MFilterItem? = null,
        var financeOption: MFilterItem? = null,
        var searchResultCount: Int? = null
) : Parcelable {
    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode and
     * copy and is never written to the parcel; an unparcelled instance starts with an empty list
     * here.
     */
    var filters : ArrayList<MFilterItem?> = ArrayList()
    /**
     * Produces 21 entries, one per item property, with nulls kept so each filter always sits at
     * the same index; showPoa, cartellCheck, aaApproved and searchResultCount are not included.
     */
    fun getFiltersList(): ArrayList<MFilterItem?> {
        // A new list is assigned instead of clearing the old one, so a list handed out by an
        // earlier call keeps its contents and is not changed by this rebuild.
        filters = ArrayList()
        filters.add(make)
        filters.add(model)
        filters.add(minYear)
        filters.add(maxYear)
        filters.add(minPrice)
        filters.add(maxPrice)
        filters.add(minEngineSize)
        filters.add(maxEngineSize)
        filters.add(minMileage)
        filters.add(maxMileage)
        filters.add(bodyType)
        filters.add(fuelType)
        filters.add(transmission)
        filters.add(colour)
        filters.add(doors)
        filters.add(county)
        // Here sellerType comes before minSeats and maxSeats, while the constructor and the parcel
        // put it after them; code that reads entries by index depends on this order.
        filters.add(sellerType)
        filters.add(minSeats)
        filters.add(maxSeats)
        filters.add(carType)
        filters.add(financeOption)
        return filters
    }
    /**
     * Does not rebuild anything: if properties changed after the last getFiltersList call, the
     * returned list still holds the earlier values.
     */
    fun resetFiltersList():ArrayList<MFilterItem?>{
        return filters
    }

    /**
     * The companion is named CREATOR so the class exposes the static CREATOR field that Parcel
     * uses to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<MFilters> {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
        override fun createFromParcel(parcel: Parcel): MFilters {
            // Named arguments are evaluated in the order they appear, which keeps every read in
            // step with writeToParcel. For example, a parcel that begins 0, 1 gives a null make,
            // and MFilterItem then reads model's data straight after the 1.
            return MFilters(
                    make = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    model = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    minYear = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    maxYear = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    minPrice = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    maxPrice = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    minEngineSize = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    maxEngineSize = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    minMileage = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    maxMileage = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    bodyType = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    fuelType = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    transmission = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    colour = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    doors = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    county = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    minSeats = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    maxSeats = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    sellerType = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    showPoa = parcel.readInt()!=0,
                    cartellCheck = parcel.readInt()!=0,
                    aaApproved = parcel.readInt()!=0,
                    carType = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    financeOption = if (parcel.readInt() == 0) null else MFilterItem.CREATOR.createFromParcel(parcel),
                    searchResultCount = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Supplies an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<MFilters?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero signals no special contents, such as file descriptors, in what this object writes.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable item is written as 0 when null, or as 1 followed by the item's own
     * writeToParcel output. The !! after each null check is needed because a var property cannot
     * be smart-cast.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(make == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            make!!.writeToParcel(parcel, flags)
        }

        if(model == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            model!!.writeToParcel(parcel, flags)
        }

        if(minYear == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            minYear!!.writeToParcel(parcel, flags)
        }

        if(maxYear == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            maxYear!!.writeToParcel(parcel, flags)
        }

        if(minPrice == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            minPrice!!.writeToParcel(parcel, flags)
        }

        if(maxPrice == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            maxPrice!!.writeToParcel(parcel, flags)
        }

        if(minEngineSize == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            minEngineSize!!.writeToParcel(parcel, flags)
        }

        if(maxEngineSize == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            maxEngineSize!!.writeToParcel(parcel, flags)
        }

        if(minMileage == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            minMileage!!.writeToParcel(parcel, flags)
        }

        if(maxMileage == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            maxMileage!!.writeToParcel(parcel, flags)
        }

        if(bodyType == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            bodyType!!.writeToParcel(parcel, flags)
        }

        if(fuelType == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            fuelType!!.writeToParcel(parcel, flags)
        }

        if(transmission == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            transmission!!.writeToParcel(parcel, flags)
        }

        if(colour == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            colour!!.writeToParcel(parcel, flags)
        }

        if(doors == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            doors!!.writeToParcel(parcel, flags)
        }

        if(county == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            county!!.writeToParcel(parcel, flags)
        }

        if(minSeats == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            minSeats!!.writeToParcel(parcel, flags)
        }

        if(maxSeats == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            maxSeats!!.writeToParcel(parcel, flags)
        }

        if(sellerType == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            sellerType!!.writeToParcel(parcel, flags)
        }

        // Booleans have no presence flag and are written as 1 or 0; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (showPoa) 1 else 0)

        parcel.writeInt(if (cartellCheck) 1 else 0)

        parcel.writeInt(if (aaApproved) 1 else 0)

        // carType and financeOption come after the three boolean flags, matching the position
        // where createFromParcel reads them.
        if(carType == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            carType!!.writeToParcel(parcel, flags)
        }

        if(financeOption == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            financeOption!!.writeToParcel(parcel, flags)
        }

        // The count is an Int rather than an MFilterItem, so a present value is written as a plain
        // int after its flag. For example, 12 writes 1 then 12, and null writes only 0.
        if(searchResultCount == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(searchResultCount!!)
        }
    }
}
