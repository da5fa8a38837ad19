/*
 * Holds the single required navigation argument, the MAC address, and converts it to and from a
 * Bundle or a SavedStateHandle under the key mac_address. Both readers reject a missing key and a
 * null value with IllegalArgumentException, so an instance never holds a null MAC.
 */
package com.obnorix.presentation.feature.device.add.find

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FindDeviceFragmentArgs(
  val macAddress: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("mac_address", this.macAddress)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("mac_address", this.macAddress)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FindDeviceFragmentArgs {
      // Sets this class's loader on the bundle before any value is read.
      bundle.setClassLoader(FindDeviceFragmentArgs::class.java.classLoader)
      val __macAddress : String?
      if (bundle.containsKey("mac_address")) {
        __macAddress = bundle.getString("mac_address")
        if (__macAddress == null) {
          throw IllegalArgumentException("Argument \"mac_address\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mac_address\" is missing and does not have an android:defaultValue")
      }
      return FindDeviceFragmentArgs(__macAddress)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FindDeviceFragmentArgs {
      val __macAddress : String?
      if (savedStateHandle.contains("mac_address")) {
        __macAddress = savedStateHandle["mac_address"]
        if (__macAddress == null) {
          throw IllegalArgumentException("Argument \"mac_address\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mac_address\" is missing and does not have an android:defaultValue")
      }
      return FindDeviceFragmentArgs(__macAddress)
    }
  }
}
