/*
 * Carries the one required access_id string for the access screen and converts it to and from a
 * Bundle or a SavedStateHandle. toBundle pairs with fromBundle, and toSavedStateHandle pairs with
 * fromSavedStateHandle, all using the same "access_id" key. Both readers throw
 * IllegalArgumentException when the key is missing or its value is null, so any instance they
 * return holds a non-null id.
 */
package com.obnorix.presentation.feature.device.share.access

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AccessDeviceFragmentArgs(
    val accessId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("access_id", this.accessId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["access_id"] = this.accessId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccessDeviceFragmentArgs {
            // Sets the bundle's class loader to this class's loader before reading any values from
            // it.
            bundle.classLoader = AccessDeviceFragmentArgs::class.java.classLoader
            val __accessId : String?
            if (bundle.containsKey("access_id")) {
                __accessId = bundle.getString("access_id")
                // A key that is present but null is rejected apart from a missing key, so each
                // error message names its own cause.
                if (__accessId == null) {
                    throw IllegalArgumentException("Argument \"access_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"access_id\" is missing and does not have an android:defaultValue")
            }
            return AccessDeviceFragmentArgs(__accessId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccessDeviceFragmentArgs {
            val __accessId : String?
            if (savedStateHandle.contains("access_id")) {
                __accessId = savedStateHandle["access_id"]
                if (__accessId == null) {
                    throw IllegalArgumentException("Argument \"access_id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"access_id\" is missing and does not have an android:defaultValue")
            }
            return AccessDeviceFragmentArgs(__accessId)
        }
    }
}
