/*
 * Groups the sort options that a search can offer.
 */
package ie.evdavia.android.view.search.sort

object Sort {
    /**
     * The sort field holds the label the user sees. Constant names do not always state a
     * direction, so read the label to learn the order.
     */
    enum class SortBy(val sort: String) {
        PriceAsc("Price (Lowest)"),
        PriceDesc("Price (Highest)"),
        Recent("Most Recently Added"),
        Make("Make (Alphabetical)"),
        Year("Year (New to Old)"),
        YearAsc("Year (Old to New)"),
        MileageDesc("Mileage (High to Low)"),
        Mileage("Mileage (Low to High)"),
        CountyAsc("Location (Alphabetical)"),
        EngineSizeAsc("Engine Size (Low to High)")
    }
}
