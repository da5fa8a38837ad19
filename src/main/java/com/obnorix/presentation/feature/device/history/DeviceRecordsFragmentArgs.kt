/*
 * Holds the device records screen's one required argument, the device id, and converts it to and
 * from a Bundle or a SavedStateHandle. Both directions use the single key "device_id", so a value
 * written by toBundle or toSavedStateHandle reads back unchanged.
 */
package com.obnorix.presentation.feature.device.history

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeviceRecordsFragmentArgs(
    val deviceId: String,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle() = Bundle().apply {
        putString("device_id", this@DeviceRecordsFragmentArgs.deviceId)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("device_id", this@DeviceRecordsFragmentArgs.deviceId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeviceRecordsFragmentArgs {
            // The class loader is set before reading, so the bundle can unpack its values with
            // this app's classes.
            bundle.setClassLoader(DeviceRecordsFragmentArgs::class.java.classLoader)
            val __deviceId : String?
            if (bundle.containsKey("device_id")) {
                __deviceId = bundle.getString("device_id")
                if (__deviceId == null) {
                    throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
            }
            return DeviceRecordsFragmentArgs(__deviceId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            DeviceRecordsFragmentArgs {
            // Same checks as fromBundle, applied to a SavedStateHandle; no class loader is needed
            // here.
            val __deviceId : String?
            if (savedStateHandle.contains("device_id")) {
                __deviceId = savedStateHandle["device_id"]
                if (__deviceId == null) {
                    throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
            }
            return DeviceRecordsFragmentArgs(__deviceId)
        }
    }
}
