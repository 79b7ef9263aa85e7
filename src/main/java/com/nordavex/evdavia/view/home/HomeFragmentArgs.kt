/*
 * Carries the home screen's single nullable filter argument between a typed object and a Bundle or
 * SavedStateHandle, always under the key "mFilterItem". Both writing and reading check
 * MFilterItem's class at run time, take the Parcelable path before the Serializable one, and throw
 * UnsupportedOperationException if it is neither. When reading, the key must be present even
 * though its value may be null, and a missing key throws IllegalArgumentException.
 */
package com.nordavex.evdavia.view.home

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import ie.evdavia.android.data.jsondata.filter.car.MFilterItem
import java.io.Serializable

data class HomeFragmentArgs(
  val mFilterItem: MFilterItem?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is stored as a
    // Parcelable. A null mFilterItem is still written, which leaves the key present with a null
    // value.
    if (Parcelable::class.java.isAssignableFrom(MFilterItem::class.java)) {
      result.putParcelable("mFilterItem", this.mFilterItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MFilterItem::class.java)) {
      result.putSerializable("mFilterItem", this.mFilterItem as Serializable?)
    } else {
      throw UnsupportedOperationException(MFilterItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MFilterItem::class.java)) {
      result.set("mFilterItem", this.mFilterItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MFilterItem::class.java)) {
      result.set("mFilterItem", this.mFilterItem as Serializable?)
    } else {
      throw UnsupportedOperationException(MFilterItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HomeFragmentArgs {
      // The class loader is set before reading so that the Bundle can unparcel MFilterItem with
      // this app's classes.
      bundle.classLoader = HomeFragmentArgs::class.java.classLoader
      val __mFilterItem : MFilterItem?
      if (bundle.containsKey("mFilterItem")) {
        if (Parcelable::class.java.isAssignableFrom(MFilterItem::class.java) ||
            Serializable::class.java.isAssignableFrom(MFilterItem::class.java)) {
          __mFilterItem = bundle.get("mFilterItem") as MFilterItem?
        } else {
          throw UnsupportedOperationException(MFilterItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mFilterItem\" is missing and does not have an android:defaultValue")
      }
      return HomeFragmentArgs(__mFilterItem)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HomeFragmentArgs {
      val __mFilterItem : MFilterItem?
      if (savedStateHandle.contains("mFilterItem")) {
        if (Parcelable::class.java.isAssignableFrom(MFilterItem::class.java) ||
            Serializable::class.java.isAssignableFrom(MFilterItem::class.java)) {
          __mFilterItem = savedStateHandle.get<MFilterItem?>("mFilterItem")
        } else {
          throw UnsupportedOperationException(MFilterItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mFilterItem\" is missing and does not have an android:defaultValue")
      }
      return HomeFragmentArgs(__mFilterItem)
    }
  }
}
