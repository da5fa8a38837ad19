/*
 * Gives this screen its own directions type, whose functions each return the NavGraphDirections
 * action of the same name. Arguments are passed through unchanged, so every route resolves to a
 * global graph action and none is defined for this fragment alone. Callers use the companion only,
 * because the type cannot be created.
 */
package com.obnorix.presentation.feature.auth.forgot_password

import androidx.navigation.NavDirections
import com.obnorix.NavGraphDirections

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class ForgotPasswordFragmentDirections private constructor() {
    companion object {
        /**
         * Each function forwards straight to the graph action and adds no arguments, checks or
         * options of its own.
         */
        fun actionToLoginFragment(): NavDirections {
            return NavGraphDirections.actionToLoginFragment()
        }

        fun actionToRegisterFragment(): NavDirections {
            return NavGraphDirections.actionToRegisterFragment()
        }

        fun actionToEditProfileFragment(): NavDirections {
            return NavGraphDirections.actionToEditProfileFragment()
        }

        fun actionToAddDeviceFragment(): NavDirections {
            return NavGraphDirections.actionToAddDeviceFragment()
        }

        fun actionToScanCodeFragment(): NavDirections {
            return NavGraphDirections.actionToScanCodeFragment()
        }

        /**
         * The MAC address string is forwarded unchanged and is not checked here.
         */
        fun actionToFindDeviceFragment(macAddress: String): NavDirections {
            return NavGraphDirections.actionToFindDeviceFragment(macAddress)
        }

        fun actionToMenuFragment(): NavDirections {
            return NavGraphDirections.actionToMenuFragment()
        }

        fun actionToDeviceDetailFragment(id: String): NavDirections {
            return NavGraphDirections.actionToDeviceDetailFragment(id)
        }

        fun actionToDeviceRecordsFragment(deviceId: String): NavDirections {
            return NavGraphDirections.actionToDeviceRecordsFragment(deviceId)
        }

        /**
         * The device ID may be null, and null is passed on to the graph action as it is.
         */
        fun actionToDeviceSettingsFragment(deviceId: String?): NavDirections {
            return NavGraphDirections.actionToDeviceSettingsFragment(deviceId)
        }

        fun actionToBluetoothDevicesFragment(): NavDirections {
            return NavGraphDirections.actionToBluetoothDevicesFragment()
        }

        fun actionToDeviceShareFragment(deviceId: String): NavDirections {
            return NavGraphDirections.actionToDeviceShareFragment(deviceId)
        }

        fun actionToDeviceScheduleFragment(deviceId: String): NavDirections {
            return NavGraphDirections.actionToDeviceScheduleFragment(deviceId)
        }

        fun actionToDeviceAccessFragment(accessId: String): NavDirections {
            return NavGraphDirections.actionToDeviceAccessFragment(accessId)
        }

        fun actionToMessageListFragment(): NavDirections {
            return NavGraphDirections.actionToMessageListFragment()
        }

        fun actionToMessageDetailFragment(): NavDirections {
            return NavGraphDirections.actionToMessageDetailFragment()
        }

        fun actionToLanguageFragment(): NavDirections {
            return NavGraphDirections.actionToLanguageFragment()
        }

        /**
         * Returns the action to this same screen, as the graph-level action set includes it.
         */
        fun actionToForgotPasswordFragment(): NavDirections {
            return NavGraphDirections.actionToForgotPasswordFragment()
        }

        fun actionToChangePasswordFragment(): NavDirections {
            return NavGraphDirections.actionToChangePasswordFragment()
        }

        fun actionToCustomServiceFragment(): NavDirections {
            return NavGraphDirections.actionToCustomServiceFragment()
        }

        /**
         * Slug and link are both nullable and are forwarded in the same order.
         */
        fun actionToInfoFragment(slug: String?, link: String?): NavDirections {
            return NavGraphDirections.actionToInfoFragment(slug, link)
        }
    }
}
