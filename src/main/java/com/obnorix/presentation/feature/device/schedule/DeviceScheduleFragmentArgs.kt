/*
 * Carries the one required device id for the schedule screen and converts it to and from a Bundle
 * or a SavedStateHandle, both under the key "device_id". Each from-method rejects a missing key or
 * a null value with IllegalArgumentException, so a built instance holds a non-null id.
 */
package com.obnorix.presentation.feature.device.schedule

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class DeviceScheduleFragmentArgs(
    val deviceId: String,
) : NavArgs {
    /**
     * Round-trips with fromBundle because both use the same "device_id" key.
     */
    fun toBundle() =
        bundleOf("device_id" to deviceId)

    fun toSavedStateHandle() : SavedStateHandle {
        val result = SavedStateHandle()
        result.set("device_id", deviceId)
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeviceScheduleFragmentArgs {
            // Sets the class loader before reading, so values in the bundle are unparceled with
            // this app's classes.
            bundle.setClassLoader(DeviceScheduleFragmentArgs::class.java.classLoader)
            val __deviceId : String?
            if (bundle.containsKey("device_id")) {
                __deviceId = bundle.getString("device_id")
                // A key that is present but maps to null gets its own message, so the error shows
                // which of the two cases occurred.
                if (__deviceId == null) {
                    throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
            }
            return DeviceScheduleFragmentArgs(__deviceId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) :
                DeviceScheduleFragmentArgs {
            val __deviceId : String?
            if (savedStateHandle.contains("device_id")) {
                // The declared String? type of the target fixes the type that the generic get
                // returns here.
                __deviceId = savedStateHandle["device_id"]
                if (__deviceId == null) {
                    throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
            }
            return DeviceScheduleFragmentArgs(__deviceId)
        }
    }
}
