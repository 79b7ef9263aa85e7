/*
 * Holds the arguments passed through navigation to a specification screen: one required features
 * string, which may itself be null, and five optional specification sections that default to null.
 * toBundle and toSavedStateHandle write each value under a fixed key equal to its property name,
 * and fromBundle and fromSavedStateHandle read the same keys back, so a key renamed on one side
 * must be renamed on the other. A section is stored as Parcelable when its class implements
 * Parcelable, otherwise as Serializable, and reading accepts either. When reading, only a missing
 * features key is an error; absent section keys become null.
 */
package ie.evdavia.android.view.fpa

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import ie.evdavia.android.data.jsondata.fpa.Dimensions
import ie.evdavia.android.data.jsondata.fpa.Performance
import ie.evdavia.android.data.jsondata.fpa.Rating
import ie.evdavia.android.data.jsondata.fpa.Running
import ie.evdavia.android.data.jsondata.fpa.Safety
import java.io.Serializable

/**
 * features comes first and has no default, so callers must always pass it, even as null; the
 * sections can be left out and are then null.
 */
data class AllSpecificationArgs(
  val features: String?,
  val dimensions: Dimensions? = null,
  val performance: Performance? = null,
  val rating: Rating? = null,
  val running: Running? = null,
  val safety: Safety? = null
) : NavArgs {
    /**
     * Builds a new Bundle on each call. The interface test is made on the section's class, not on
     * its value, so every call takes the same branch for a given class. A null section is still
     * written under its key as a null entry. A class that implements neither interface is skipped,
     * and its key is then absent from the result.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a class implementing both is written as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Dimensions::class.java)) {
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
        // features is written even when null, so fromBundle always finds the key it requires and a
        // Bundle from this method can be read back.
        result.putString("features", this.features)
        return result
    }

    /**
     * Mirrors toBundle with the same keys and the same Parcelable-first choice, but fills a new
     * SavedStateHandle so that fromSavedStateHandle can read it back.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Dimensions::class.java)) {
            result.set("dimensions", this.dimensions as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Dimensions::class.java)) {
            result.set("dimensions", this.dimensions as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Performance::class.java)) {
            result.set("performance", this.performance as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Performance::class.java)) {
            result.set("performance", this.performance as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Rating::class.java)) {
            result.set("rating", this.rating as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Rating::class.java)) {
            result.set("rating", this.rating as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Running::class.java)) {
            result.set("running", this.running as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Running::class.java)) {
            result.set("running", this.running as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Safety::class.java)) {
            result.set("safety", this.safety as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Safety::class.java)) {
            result.set("safety", this.safety as Serializable?)
        }
        // As in toBundle, features is set even when null so the required-key check in
        // fromSavedStateHandle passes.
        result.set("features", this.features)
        return result
    }

    @Suppress("DEPRECATION")
    companion object {
        /**
         * Rebuilds the arguments from a Bundle, testing each key with containsKey before reading
         * it, so a key that is present with a null value gives null rather than an error. For
         * example, a Bundle holding only features mapped to "ABS" gives features "ABS" and all
         * five sections null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AllSpecificationArgs {
            // Setting the class loader before any read lets the Bundle find this app's classes
            // when it unparcels the sections; without it, reading a custom Parcelable can fail
            // because its class cannot be found.
            bundle.classLoader = AllSpecificationArgs::class.java.classLoader
            val __dimensions : Dimensions?
            if (bundle.containsKey("dimensions")) {
                // The interface check only guards the read: if the class implements neither
                // interface, a present key throws UnsupportedOperationException, while an absent
                // key still gives null.
                if (Parcelable::class.java.isAssignableFrom(Dimensions::class.java) ||
                                Serializable::class.java.isAssignableFrom(Dimensions::class.java)) {
                    // The untyped get is deprecated, hence the suppression on the companion; the
                    // cast throws ClassCastException if a value of another type was stored under
                    // this key.
                    __dimensions =
                            bundle.get("dimensions") as Dimensions?
                } else {
                    throw UnsupportedOperationException(Dimensions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing section key is not an error; the property stays null, the same as its
                // constructor default.
                __dimensions = null
            }
            val __performance : Performance?
            if (bundle.containsKey("performance")) {
                if (Parcelable::class.java.isAssignableFrom(Performance::class.java) ||
                                Serializable::class.java.isAssignableFrom(Performance::class.java)) {
                    __performance =
                            bundle.get("performance") as Performance?
                } else {
                    throw UnsupportedOperationException(Performance::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __performance = null
            }
            val __rating : Rating?
            if (bundle.containsKey("rating")) {
                if (Parcelable::class.java.isAssignableFrom(Rating::class.java) ||
                                Serializable::class.java.isAssignableFrom(Rating::class.java)) {
                    __rating =
                            bundle.get("rating") as Rating?
                } else {
                    throw UnsupportedOperationException(Rating::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __rating = null
            }
            val __running : Running?
            if (bundle.containsKey("running")) {
                if (Parcelable::class.java.isAssignableFrom(Running::class.java) ||
                                Serializable::class.java.isAssignableFrom(Running::class.java)) {
                    __running =
                            bundle.get("running") as Running?
                } else {
                    throw UnsupportedOperationException(Running::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __running = null
            }
            val __safety : Safety?
            if (bundle.containsKey("safety")) {
                if (Parcelable::class.java.isAssignableFrom(Safety::class.java) ||
                                Serializable::class.java.isAssignableFrom(Safety::class.java)) {
                    __safety =
                            bundle.get("safety") as Safety?
                } else {
                    throw UnsupportedOperationException(Safety::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __safety = null
            }
            val __features : String?
            if (bundle.containsKey("features")) {
                // getString returns null for a key holding null, which is accepted because
                // features is nullable.
                __features = bundle.getString("features")
            } else {
                // features has no fallback, so a Bundle without this key, such as an empty one,
                // fails here after all the sections have already been read.
                throw IllegalArgumentException("Required argument \"features\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // Values are passed by position in constructor order, features first.
            return AllSpecificationArgs(__features, __dimensions, __performance, __rating, __running,
                    __safety)
        }

        /**
         * Applies the rules of fromBundle to a SavedStateHandle: contains guards each read, a
         * present key whose class implements neither interface throws, absent sections become
         * null, and a missing features key throws IllegalArgumentException.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AllSpecificationArgs {
            val __dimensions : Dimensions?
            if (savedStateHandle.contains("dimensions")) {
                if (Parcelable::class.java.isAssignableFrom(Dimensions::class.java) ||
                            Serializable::class.java.isAssignableFrom(Dimensions::class.java)) {
                    // The typed get is unchecked, so the value is cast again here; a value of
                    // another type stored under this key throws ClassCastException.
                    __dimensions =
                            savedStateHandle.get<Dimensions?>("dimensions") as Dimensions?
                } else {
                    throw UnsupportedOperationException(Dimensions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __dimensions = null
            }
            val __performance : Performance?
            if (savedStateHandle.contains("performance")) {
                if (Parcelable::class.java.isAssignableFrom(Performance::class.java) ||
                            Serializable::class.java.isAssignableFrom(Performance::class.java)) {
                    __performance =
                            savedStateHandle.get<Performance?>("performance") as Performance?
                } else {
                    throw UnsupportedOperationException(Performance::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __performance = null
            }
            val __rating : Rating?
            if (savedStateHandle.contains("rating")) {
                if (Parcelable::class.java.isAssignableFrom(Rating::class.java) ||
                            Serializable::class.java.isAssignableFrom(Rating::class.java)) {
                    __rating = savedStateHandle.get<Rating?>("rating") as Rating?
                } else {
                    throw UnsupportedOperationException(Rating::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __rating = null
            }
            val __running : Running?
            if (savedStateHandle.contains("running")) {
                if (Parcelable::class.java.isAssignableFrom(Running::class.java) ||
                            Serializable::class.java.isAssignableFrom(Running::class.java)) {
                    __running =
                            savedStateHandle.get<Running?>("running") as Running?
                } else {
                    throw UnsupportedOperationException(Running::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __running = null
            }
            val __safety : Safety?
            if (savedStateHandle.contains("safety")) {
                if (Parcelable::class.java.isAssignableFrom(Safety::class.java) ||
                            Serializable::class.java.isAssignableFrom(Safety::class.java)) {
                    __safety = savedStateHandle.get<Safety?>("safety") as Safety?
                } else {
                    throw UnsupportedOperationException(Safety::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __safety = null
            }
            val __features : String?
            if (savedStateHandle.contains("features")) {
                // The indexed read uses the handle's get operator; a null stored under the key
                // stays null.
                __features = savedStateHandle["features"]
            } else {
                throw IllegalArgumentException("Required argument \"features\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return AllSpecificationArgs(__features, __dimensions, __performance, __rating, __running,
                    __safety)
        }
    }
}
