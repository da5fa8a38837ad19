/*
 * Gives named NavDirections factories for the app's global navigation actions. Each one only
 * forwards its arguments unchanged to the matching NavGraphDirections call, so all of them lead to
 * the same destinations as the shared graph. The class holds no state and cannot be created;
 * callers use the companion functions directly.
 */
package com.obnorix.presentation.feature.profile.edit

import androidx.navigation.NavDirections
import com.obnorix.NavGraphDirections

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class ProfileEditFragmentDirections private constructor() {
    companion object {
        fun actionToLoginFragment(): NavDirections =
            NavGraphDirections.actionToLoginFragment()

        fun actionToRegisterFragment(): NavDirections =
            NavGraphDirections.actionToRegisterFragment()

        fun actionToEditProfileFragment(): NavDirections =
            NavGraphDirections.actionToEditProfileFragment()

        fun actionToAddDeviceFragment(): NavDirections =
            NavGraphDirections.actionToAddDeviceFragment()

        fun actionToScanCodeFragment(): NavDirections =
            NavGraphDirections.actionToScanCodeFragment()

        /**
         * The MAC address string is passed on as given, with no checks or formatting.
         */
        fun actionToFindDeviceFragment(macAddress: String): NavDirections =
            NavGraphDirections.actionToFindDeviceFragment(macAddress)

        fun actionToMenuFragment(): NavDirections =
            NavGraphDirections.actionToMenuFragment()

        fun actionToDeviceDetailFragment(id: String): NavDirections =
            NavGraphDirections.actionToDeviceDetailFragment(id)

        fun actionToDeviceRecordsFragment(deviceId: String): NavDirections =
            NavGraphDirections.actionToDeviceRecordsFragment(deviceId)

        /**
         * Unlike the other device actions, the device id here may be null, and null is passed on
         * as is.
         */
        fun actionToDeviceSettingsFragment(deviceId: String?): NavDirections =
            NavGraphDirections.actionToDeviceSettingsFragment(deviceId)

        fun actionToBluetoothDevicesFragment(): NavDirections =
            NavGraphDirections.actionToBluetoothDevicesFragment()

        fun actionToDeviceShareFragment(deviceId: String): NavDirections =
            NavGraphDirections.actionToDeviceShareFragment(deviceId)

        fun actionToDeviceScheduleFragment(deviceId: String): NavDirections =
            NavGraphDirections.actionToDeviceScheduleFragment(deviceId)

        fun actionToDeviceAccessFragment(accessId: String): NavDirections =
            NavGraphDirections.actionToDeviceAccessFragment(accessId)

        fun actionToMessageListFragment(): NavDirections =
            NavGraphDirections.actionToMessageListFragment()

        fun actionToMessageDetailFragment(): NavDirections =
            NavGraphDirections.actionToMessageDetailFragment()

        fun actionToLanguageFragment(): NavDirections =
            NavGraphDirections.actionToLanguageFragment()

        fun actionToForgotPasswordFragment(): NavDirections =
            NavGraphDirections.actionToForgotPasswordFragment()

        fun actionToChangePasswordFragment(): NavDirections =
            NavGraphDirections.actionToChangePasswordFragment()

        fun actionToCustomServiceFragment(): NavDirections =
            NavGraphDirections.actionToCustomServiceFragment()

        /**
         * Both arguments are nullable and are forwarded unchanged. Any check on which one must be
         * present happens elsewhere.
         */
        fun actionToInfoFragment(slug: String?, link: String?): NavDirections =
            NavGraphDirections.actionToInfoFragment(slug, link)
    }
}
