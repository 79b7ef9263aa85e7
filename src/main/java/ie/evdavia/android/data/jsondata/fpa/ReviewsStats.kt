/*
 * Pairs a Double rating with an Int total as a plain data holder.
 */
package ie.evdavia.android.data.jsondata.fpa

data class ReviewsStats(val rating: Double,
                        val total: Int)
