/*
 * Holds the one required navigation argument, the device id, and copies it to or from a Bundle or
 * a SavedStateHandle under the key "device_id". The fragment reads it through navArgs, and
 * ShareDeviceFragment.start writes the same key. Both readers throw IllegalArgumentException when
 * the key is missing or holds null. That means every instance built from them has a non-null
 * deviceId.
 */
package com.obnorix.presentation.feature.device.share.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ShareDeviceFragmentArgs(
  val deviceId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("device_id", this.deviceId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("device_id", this.deviceId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShareDeviceFragmentArgs {
      // Setting the class loader lets the bundle rebuild any stored values with this module's
      // classes.
      bundle.setClassLoader(ShareDeviceFragmentArgs::class.java.classLoader)
      val __deviceId : String?
      if (bundle.containsKey("device_id")) {
        __deviceId = bundle.getString("device_id")
        if (__deviceId == null) {
          throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
      }
      return ShareDeviceFragmentArgs(__deviceId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShareDeviceFragmentArgs {
      val __deviceId : String?
      if (savedStateHandle.contains("device_id")) {
        // A value of the wrong type under this key would fail at this cast, not be turned into
        // null.
        __deviceId = savedStateHandle["device_id"]
        if (__deviceId == null) {
          throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
      }
      return ShareDeviceFragmentArgs(__deviceId)
    }
  }
}
