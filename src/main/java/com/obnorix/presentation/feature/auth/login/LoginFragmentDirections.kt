/*
 * Groups navigation actions under the login screen's name, and each function returns the
 * NavGraphDirections action of the same name with its arguments unchanged. It builds no routes of
 * its own, and the private constructor leaves the companion functions as the only entry point.
 */
package com.obnorix.presentation.feature.auth.login

import androidx.navigation.NavDirections

import com.obnorix.NavGraphDirections

class LoginFragmentDirections private constructor() {
    companion object {
        /**
         * The same route that LoginFragment.start opens.
         */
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

        /**
         * The id is forwarded unchanged to the device detail action.
         */
        fun actionToDeviceDetailFragment(id: String): NavDirections =
            NavGraphDirections.actionToDeviceDetailFragment(id)

        fun actionToDeviceRecordsFragment(deviceId: String): NavDirections =
            NavGraphDirections.actionToDeviceRecordsFragment(deviceId)

        /**
         * deviceId is nullable here, so a null id reaches the settings action unchanged.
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

        fun actionToLanguageFragment(): NavDirections = NavGraphDirections.actionToLanguageFragment()

        fun actionToForgotPasswordFragment(): NavDirections =
            NavGraphDirections.actionToForgotPasswordFragment()

        fun actionToChangePasswordFragment(): NavDirections =
            NavGraphDirections.actionToChangePasswordFragment()

        fun actionToCustomServiceFragment(): NavDirections =
            NavGraphDirections.actionToCustomServiceFragment()

        /**
         * Both slug and link may be null, and each is forwarded as given.
         */
        fun actionToInfoFragment(slug: String?, link: String?): NavDirections =
            NavGraphDirections.actionToInfoFragment(slug, link)
    }
}
