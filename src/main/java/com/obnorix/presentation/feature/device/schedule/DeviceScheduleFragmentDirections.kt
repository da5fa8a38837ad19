/*
 * Gives the schedule screen its navigation directions. Each function forwards to the graph-wide
 * NavGraphDirections with the same arguments, so this screen reaches the global destinations
 * without actions of its own. The private constructor leaves only the companion functions usable.
 * Each one returns a NavDirections that a NavController can navigate with.
 */
package com.obnorix.presentation.feature.device.schedule

import androidx.navigation.NavDirections
import com.obnorix.NavGraphDirections

class DeviceScheduleFragmentDirections private constructor() {
    companion object {
        fun actionToLoginFragment(): NavDirections = NavGraphDirections.actionToLoginFragment()

        fun actionToRegisterFragment(): NavDirections = NavGraphDirections.actionToRegisterFragment()

        fun actionToEditProfileFragment(): NavDirections =
            NavGraphDirections.actionToEditProfileFragment()

        fun actionToAddDeviceFragment(): NavDirections =
            NavGraphDirections.actionToAddDeviceFragment()

        fun actionToScanCodeFragment(): NavDirections =
            NavGraphDirections.actionToScanCodeFragment()

        /**
         * The MAC address is passed on unchanged, and its format is not checked here.
         */
        fun actionToFindDeviceFragment(macAddress: String): NavDirections =
            NavGraphDirections.actionToFindDeviceFragment(macAddress)

        fun actionToMenuFragment(): NavDirections = NavGraphDirections.actionToMenuFragment()

        fun actionToDeviceDetailFragment(id: String): NavDirections =
            NavGraphDirections.actionToDeviceDetailFragment(id)

        fun actionToDeviceRecordsFragment(deviceId: String): NavDirections =
            NavGraphDirections.actionToDeviceRecordsFragment(deviceId)

        /**
         * Unlike the other device actions, this one accepts a null device id and passes it on as
         * it is.
         */
        fun actionToDeviceSettingsFragment(deviceId: String?): NavDirections =
            NavGraphDirections.actionToDeviceSettingsFragment(deviceId)

        fun actionToBluetoothDevicesFragment(): NavDirections =
            NavGraphDirections.actionToBluetoothDevicesFragment()

        fun actionToDeviceShareFragment(deviceId: String): NavDirections =
            NavGraphDirections.actionToDeviceShareFragment(deviceId)

        /**
         * Leads back to this schedule screen, for the device id given.
         */
        fun actionToDeviceScheduleFragment(deviceId: String): NavDirections =
            NavGraphDirections.actionToDeviceScheduleFragment(deviceId)

        fun actionToDeviceAccessFragment(accessId: String): NavDirections =
            NavGraphDirections.actionToDeviceAccessFragment(accessId)

        fun actionToMessageListFragment(): NavDirections =
            NavGraphDirections.actionToMessageListFragment()

        fun actionToMessageDetailFragment(): NavDirections =
            NavGraphDirections.actionToMessageDetailFragment()

        fun actionToLanguageFragment(): NavDirections = NavGraphDirections.actionToLanguageFragment()

        fun actionToForgotPasswordFragment(): NavDirections =
            NavGraphDirections.actionToForgotPasswordFragment()

        fun actionToChangePasswordFragment(): NavDirections =
            NavGraphDirections.actionToChangePasswordFragment()

        fun actionToCustomServiceFragment(): NavDirections =
            NavGraphDirections.actionToCustomServiceFragment()

        /**
         * Slug and link are both nullable and are passed by name, so the two strings can't be
         * swapped by position.
         */
        fun actionToInfoFragment(
            slug: String?,
            link: String?
        ): NavDirections =
            NavGraphDirections.actionToInfoFragment(slug = slug, link = link)
    }
}
