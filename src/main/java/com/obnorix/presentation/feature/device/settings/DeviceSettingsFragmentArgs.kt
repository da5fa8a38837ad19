/*
 * Holds the settings screen's single navigation argument, a nullable device id under the
 * "device_id" key, and converts it to and from a Bundle or a SavedStateHandle. When reading, the
 * key must be present but its value may be null: a missing key throws IllegalArgumentException,
 * while a stored null gives a null device id.
 */
package com.obnorix.presentation.feature.device.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeviceSettingsFragmentArgs(
  val deviceId: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("device_id", this.deviceId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("device_id", this.deviceId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeviceSettingsFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = DeviceSettingsFragmentArgs::class.java.classLoader
      val __deviceId : String?
      if (bundle.containsKey("device_id")) {
        __deviceId = bundle.getString("device_id")
      } else {
        throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
      }
      return DeviceSettingsFragmentArgs(__deviceId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeviceSettingsFragmentArgs {
      // contains tells an absent key apart from a stored null; only the absent key throws.
      val __deviceId : String?
      if (savedStateHandle.contains("device_id")) {
        __deviceId = savedStateHandle["device_id"]
      } else {
        throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
      }
      return DeviceSettingsFragmentArgs(__deviceId)
    }
  }
}
