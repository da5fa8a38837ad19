/*
 * Gives the menu screen its navigation targets. A companion object holds factory functions, and
 * each one forwards to the global action of the same name in NavGraphDirections and returns that
 * NavDirections. Arguments such as device ids, a MAC address, a slug or a link pass straight
 * through. The nullable ones stay nullable. The private constructor means callers use the
 * companion functions and never create an instance.
 */
package com.obnorix.presentation.feature.menu

import androidx.navigation.NavDirections
import com.obnorix.NavGraphDirections

/**
 * Only the companion functions are reachable, so there is no instance state.
 */
class MenuFragmentDirections private constructor() {
    companion object {
        fun actionToLoginFragment(): NavDirections = NavGraphDirections.actionToLoginFragment()

        fun actionToRegisterFragment(): NavDirections = NavGraphDirections.actionToRegisterFragment()

        fun actionToEditProfileFragment(): NavDirections = NavGraphDirections.actionToEditProfileFragment()

        fun actionToAddDeviceFragment(): NavDirections = NavGraphDirections.actionToAddDeviceFragment()

        fun actionToScanCodeFragment(): NavDirections = NavGraphDirections.actionToScanCodeFragment()

        /**
         * The MAC address is passed through as given, with no format check here.
         */
        fun actionToFindDeviceFragment(macAddress: String): NavDirections =
            NavGraphDirections.actionToFindDeviceFragment(macAddress)

        fun actionToMenuFragment(): NavDirections = NavGraphDirections.actionToMenuFragment()

        fun actionToDeviceDetailFragment(id: String): NavDirections =
            NavGraphDirections.actionToDeviceDetailFragment(id)

        fun actionToDeviceRecordsFragment(deviceId: String): NavDirections =
            NavGraphDirections.actionToDeviceRecordsFragment(deviceId)

        /**
         * Only this device action accepts a null deviceId, and the null is forwarded to the graph
         * action unchanged.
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


        /**
         * Unlike the other detail actions, this one carries no argument.
         */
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
         * Named arguments keep slug and link from being swapped, since both are nullable Strings.
         * The view model sets one and leaves the other null.
         */
        fun actionToInfoFragment(slug: String?, link: String?): NavDirections =
            NavGraphDirections.actionToInfoFragment(slug = slug, link = link)
    }
}
