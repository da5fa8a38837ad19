/*
 * Declares navigation actions for the customer service screen, each forwarding to the same-named
 * global action on NavGraphDirections and passing its arguments through unchanged.
 */
package com.obnorix.presentation.feature.customer_service

import com.obnorix.NavGraphDirections

/**
 * The private constructor and the companion object mean these actions are only reached as
 * static-style calls, never through an instance.
 */
class CustomerServiceFragmentDirections private constructor() {
    companion object {
        fun actionToLoginFragment() = NavGraphDirections.actionToLoginFragment()

        fun actionToRegisterFragment() = NavGraphDirections.actionToRegisterFragment()

        fun actionToEditProfileFragment() = NavGraphDirections.actionToEditProfileFragment()

        fun actionToAddDeviceFragment() = NavGraphDirections.actionToAddDeviceFragment()

        fun actionToScanCodeFragment() = NavGraphDirections.actionToScanCodeFragment()

        /**
         * The MAC address is handed to the find-device destination as given, with no format check
         * here.
         */
        fun actionToFindDeviceFragment(macAddress: String) = NavGraphDirections.actionToFindDeviceFragment(macAddress)

        fun actionToMenuFragment() = NavGraphDirections.actionToMenuFragment()

        fun actionToDeviceDetailFragment(id: String) = NavGraphDirections.actionToDeviceDetailFragment(id)

        fun actionToDeviceRecordsFragment(deviceId: String) = NavGraphDirections.actionToDeviceRecordsFragment(deviceId)

        /**
         * Unlike the other device actions, the settings action takes a nullable device id and
         * passes null through as is.
         */
        fun actionToDeviceSettingsFragment(deviceId: String?) = NavGraphDirections.actionToDeviceSettingsFragment(deviceId)

        fun actionToBluetoothDevicesFragment() = NavGraphDirections.actionToBluetoothDevicesFragment()

        fun actionToDeviceShareFragment(deviceId: String) = NavGraphDirections.actionToDeviceShareFragment(deviceId)

        fun actionToDeviceScheduleFragment(deviceId: String) = NavGraphDirections.actionToDeviceScheduleFragment(deviceId)

        fun actionToDeviceAccessFragment(accessId: String) = NavGraphDirections.actionToDeviceAccessFragment(accessId)

        fun actionToMessageListFragment() = NavGraphDirections.actionToMessageListFragment()

        fun actionToMessageDetailFragment() = NavGraphDirections.actionToMessageDetailFragment()

        fun actionToLanguageFragment() = NavGraphDirections.actionToLanguageFragment()

        fun actionToForgotPasswordFragment() = NavGraphDirections.actionToForgotPasswordFragment()

        fun actionToChangePasswordFragment() = NavGraphDirections.actionToChangePasswordFragment()

        fun actionToCustomServiceFragment() = NavGraphDirections.actionToCustomServiceFragment()

        /**
         * Both slug and link may be null, and they are forwarded together without this class
         * choosing between them.
         */
        fun actionToInfoFragment(slug: String?, link: String?) =
                NavGraphDirections.actionToInfoFragment(slug, link)
    }
}
