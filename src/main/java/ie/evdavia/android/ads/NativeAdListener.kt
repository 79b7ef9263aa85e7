/*
 * Callback pair reporting a native ad view's load success, or its failure with the LoadAdError.
 */
package ie.evdavia.android.ads

import android.view.View
import com.google.android.gms.ads.LoadAdError

interface NativeAdListener {
    fun adLoaded(adView: View)
    fun adFailed(adView: View, errorCode: LoadAdError)
}
