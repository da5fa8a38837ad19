/*
 * Converts the device detail screen's id argument between this typed class, a Bundle and a
 * SavedStateHandle. toBundle and toSavedStateHandle write the single key "id", and fromBundle and
 * fromSavedStateHandle read it back, so a value round-trips through either form.
 */
package com.obnorix.presentation.feature.device.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Typed holder for the required "id" argument (the device id); both readers throw
 * IllegalArgumentException when the key is missing or its value is null.
 */
data class DeviceDetailFragmentArgs(
  val id: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("id", this.id)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.id)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeviceDetailFragmentArgs {
      // Makes the bundle unmarshal its values with this class's loader before any key is read.
      bundle.setClassLoader(DeviceDetailFragmentArgs::class.java.classLoader)
      val __id : String?
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id")
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      return DeviceDetailFragmentArgs(__id)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeviceDetailFragmentArgs {
      val __id : String?
      if (savedStateHandle.contains("id")) {
        // The handle's value is read as a nullable String, so only a present non-null value gets
        // past the next check.
        __id = savedStateHandle["id"]
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      return DeviceDetailFragmentArgs(__id)
    }
  }
}
