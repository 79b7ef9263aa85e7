/*
 * Builds the navigation requests that leave the FPA screen. Each companion factory wraps its
 * values in a private data class implementing NavDirections. That class pairs a fixed destination
 * action id with a Bundle that is built only when the arguments property is read.
 * NavController.navigate accepts a NavDirections and reads both of those members. Because the
 * wrappers are data classes, two requests built from equal values compare equal. The Bundle keys
 * written here must match the argument names the destinations read, so renaming a key on one side
 * alone breaks the handoff.
 */
package com.nordavex.evdavia.view.fpa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nordavex.evdavia.R
import ie.evdavia.android.data.jsondata.fpa.Dimensions
import ie.evdavia.android.data.jsondata.fpa.Media
import ie.evdavia.android.data.jsondata.fpa.Performance
import ie.evdavia.android.data.jsondata.fpa.Rating
import ie.evdavia.android.data.jsondata.fpa.Running
import ie.evdavia.android.data.jsondata.fpa.Safety
import ie.evdavia.android.data.jsondata.lead.LeadResponse
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way in, and all of them
 * return the NavDirections interface rather than the concrete classes.
 */
class FPAFragmentDirections private constructor() {
    private data class ActionNavigationFpaToSearchResultsFragment(val filter: Boolean =
            false, val isDealer: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.action_navigation_fpa_to_searchResultsFragment

        /**
         * A getter rather than a stored Bundle, so every read returns a fresh Bundle, and a caller
         * changing one copy cannot affect later navigations.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("filter", this.filter)
                result.putBoolean("isDealer", this.isDealer)
                return result
            }
    }

    private data class ActionFpaFragmentToDealerFPAFragment(val dealerId: String) : NavDirections {
        override val actionId: Int = R.id.action_fpaFragment_to_dealerFPAFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("dealer_id", this.dealerId)
                return result
            }
    }

    /**
     * The dealerId default is the two-character string of two quote marks, not an empty string, so
     * a destination testing only for emptiness will see it as present.
     */
    private data class ActionFpaFragmentToEmailDealerFragment(
        val publicReference: String,
        val lead: LeadResponse,
        val dealerId: String = "\"\""
    ) : NavDirections {
        override val actionId: Int = R.id.action_fpaFragment_to_emailDealerFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("publicReference", this.publicReference)
                result.putString("dealerId", this.dealerId)
                // Parcelable is checked before Serializable, so a type implementing both is stored
                // as a Parcelable. Since the lead is required, a type implementing neither throws
                // here, when arguments is read, not when the factory is called.
                if (Parcelable::class.java.isAssignableFrom(LeadResponse::class.java)) {
                    result.putParcelable("lead", this.lead as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LeadResponse::class.java)) {
                    result.putSerializable("lead", this.lead as Serializable)
                } else {
                    throw UnsupportedOperationException(LeadResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    private data class ActionFpaFragmentToAllSpecification(
        val features: String?,
        val dimensions: Dimensions? = null,
        val performance: Performance? = null,
        val rating: Rating? = null,
        val running: Running? = null,
        val safety: Safety? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_fpaFragment_to_allSpecification

        override val arguments: Bundle
            get() {
                // Unlike the required values elsewhere, each optional spec section has no final
                // else branch. If its type implemented neither interface, its key would simply be
                // left out, and the destination would get its own default.
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Dimensions::class.java)) {
                    // A null dimensions value still creates the key, mapped to null, so the
                    // destination sees the key as present but empty.
                    result.putParcelable("dimensions", this.dimensions as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Dimensions::class.java)) {
                    result.putSerializable("dimensions", this.dimensions as Serializable?)
                }

                if (Parcelable::class.java.isAssignableFrom(Performance::class.java)) {
                    result.putParcelable("performance", this.performance as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Performance::class.java)) {
                    result.putSerializable("performance", this.performance as Serializable?)
                }

                if (Parcelable::class.java.isAssignableFrom(Rating::class.java)) {
                    result.putParcelable("rating", this.rating as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Rating::class.java)) {
                    result.putSerializable("rating", this.rating as Serializable?)
                }

                if (Parcelable::class.java.isAssignableFrom(Running::class.java)) {
                    result.putParcelable("running", this.running as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Running::class.java)) {
                    result.putSerializable("running", this.running as Serializable?)
                }

                if (Parcelable::class.java.isAssignableFrom(Safety::class.java)) {
                    result.putParcelable("safety", this.safety as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Safety::class.java)) {
                    result.putSerializable("safety", this.safety as Serializable?)
                }

                // A null features string is written as a null mapping under "features" rather than
                // being skipped.
                result.putString("features", this.features)
                return result
            }
    }

    private data class ActionFpaFragmentToFullScreenImageFragment(val position: Int, val media: Media) : NavDirections {
        override val actionId: Int = R.id.action_fpaFragment_to_fullScreenImageFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The position is stored before the media type check, so it is already in the
                // Bundle if that check throws. In that case the Bundle is discarded anyway.
                result.putInt("position", this.position)
                // The same Parcelable-then-Serializable choice as for the lead: media is required,
                // so an unsupported type throws instead of being dropped.
                if (Parcelable::class.java.isAssignableFrom(Media::class.java)) {
                    result.putParcelable("media", this.media as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Media::class.java)) {
                    result.putSerializable("media", this.media as Serializable)
                } else {
                    throw UnsupportedOperationException(Media::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    private data class ActionFpaFragmentToWebViewFragment(val url: String, val spin: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_fpaFragment_to_webViewFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                // The spin flag is passed through unchanged; this code attaches no meaning to it.
                result.putBoolean("spin", this.spin)
                return result
            }
    }

    companion object {
        /**
         * Both flags default to false, so calling with no arguments yields a Bundle with
         * filter=false and isDealer=false rather than missing keys.
         */
        fun actionNavigationFpaToSearchResultsFragment(
            filter: Boolean = false,
            isDealer: Boolean = false
        ): NavDirections = ActionNavigationFpaToSearchResultsFragment(filter, isDealer)

        fun actionFpaFragmentToDealerFPAFragment(dealerId: String): NavDirections =
                ActionFpaFragmentToDealerFPAFragment(dealerId)

        /**
         * The default here must stay the same as the data class default, since the factory always
         * passes dealerId explicitly and so the class default is never used through this path.
         */
        fun actionFpaFragmentToEmailDealerFragment(
            publicReference: String,
            lead: LeadResponse,
            dealerId: String = "\"\""
        ): NavDirections = ActionFpaFragmentToEmailDealerFragment(publicReference, lead, dealerId)

        /**
         * Only features has no default, so a caller can open the specification screen with just a
         * features string, and the five spec sections are then stored as null.
         */
        fun actionFpaFragmentToAllSpecification(
            features: String?,
            dimensions: Dimensions? = null,
            performance: Performance? = null,
            rating: Rating? = null,
            running: Running? = null,
            safety: Safety? = null
        ): NavDirections =
                ActionFpaFragmentToAllSpecification(features, dimensions, performance, rating, running, safety)

        fun actionFpaFragmentToFullScreenImageFragment(position: Int, media: Media): NavDirections =
                ActionFpaFragmentToFullScreenImageFragment(position, media)

        fun actionFpaFragmentToWebViewFragment(url: String, spin: Boolean): NavDirections =
                ActionFpaFragmentToWebViewFragment(url, spin)

        /**
         * The trade-in action carries no values, so ActionOnlyNavDirections is used and its
         * arguments are an empty Bundle.
         */
        fun actionFpaFragmentToTradeInFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_fpaFragment_to_tradeInFragment)
    }
}
