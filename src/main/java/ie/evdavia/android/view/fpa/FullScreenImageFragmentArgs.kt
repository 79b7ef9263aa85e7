/*
 * Reads the full-screen photo screen's arguments out of a Bundle. fromBundle throws
 * IllegalArgumentException rather than return arguments with either field missing.
 */
package ie.evdavia.android.view.fpa

import android.os.Bundle
import androidx.navigation.NavArgs
import ie.evdavia.android.data.jsondata.fpa.Media

/**
 * The photo to open first and the advert's media, as FPAFragmentDirections writes them. Both are
 * required.
 */
data class FullScreenImageFragmentArgs(
    val position: Int,
    val media: Media
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): FullScreenImageFragmentArgs {
            // Media is an app class, so the bundle needs the app's class loader to unparcel it.
            bundle.classLoader = FullScreenImageFragmentArgs::class.java.classLoader
            // Checked by key because getInt returns 0 for a missing key, and 0 is also a real
            // first position.
            if (!bundle.containsKey("position")) {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            val media = bundle.getParcelable<Media>("media")
                ?: throw IllegalArgumentException("Argument \"media\" is missing or null.")
            return FullScreenImageFragmentArgs(bundle.getInt("position"), media)
        }
    }
}
