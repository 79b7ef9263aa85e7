/*
 * Groups dimensions, performance, rating, running and safety data, all non-null.
 */
package ie.evdavia.android.data.jsondata.fpa

data class Details(
    val dimensions: Dimensions,
    val performance: Performance,
    val rating: Rating,
    val running: Running,
    val safety: Safety
)
