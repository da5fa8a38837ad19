/*
 * Collects the navigation actions reachable from the language screen. Each one forwards to the
 * matching NavGraphDirections factory without change, arguments included. It has no logic of its
 * own and only mirrors the global graph, so adding or renaming a destination there needs the same
 * change here.
 */
package com.obnorix.presentation.feature.language

import com.obnorix.NavGraphDirections

/**
 * The private constructor leaves the companion functions as the only way to use this type.
 */
class LanguageFragmentDirections private constructor() {
    companion object {
        fun actionToLoginFragment() = NavGraphDirections.actionToLoginFragment()

        fun actionToRegisterFragment() = NavGraphDirections.actionToRegisterFragment()

        fun actionToEditProfileFragment() = NavGraphDirections.actionToEditProfileFragment()

        fun actionToAddDeviceFragment() = NavGraphDirections.actionToAddDeviceFragment()

        fun actionToScanCodeFragment() = NavGraphDirections.actionToScanCodeFragment()

        /**
         * The MAC address string is passed through as given, with no format check here.
         */
        fun actionToFindDeviceFragment(macAddress: String) = NavGraphDirections.actionToFindDeviceFragment(macAddress)

        fun actionToMenuFragment() = NavGraphDirections.actionToMenuFragment()

        fun actionToDeviceDetailFragment(id: String) = NavGraphDirections.actionToDeviceDetailFragment(id)

        fun actionToDeviceRecordsFragment(deviceId: String) = NavGraphDirections.actionToDeviceRecordsFragment(deviceId)

        /**
         * Unlike the other device actions, the device id may be null here, and a null is forwarded
         * as is.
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
         * Both slug and link are nullable and forwarded as given. This code does not require
         * either one to be set.
         */
        fun actionToInfoFragment(slug: String?, link: String?) = NavGraphDirections.actionToInfoFragment(slug, link)
    }
}
