/*
 * Gives the find-device screen a navigation action for each destination listed. Each is a one-line
 * call that passes its arguments unchanged to the shared NavGraphDirections and returns whatever
 * that call returns.
 */
package com.obnorix.presentation.feature.device.add.find

import com.obnorix.NavGraphDirections

/**
 * The private constructor stops instances from being made, so the actions are reached only through
 * the companion object, for example FindDeviceFragmentDirections.actionToMenuFragment().
 */
class FindDeviceFragmentDirections private constructor() {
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
         * Unlike the other deviceId actions, this one accepts a null device id and forwards it as
         * it is.
         */
        fun actionToDeviceSettingsFragment(deviceId: String?) = NavGraphDirections.actionToDeviceSettingsFragment(deviceId)

        fun actionToBluetoothDevicesFragment() = NavGraphDirections.actionToBluetoothDevicesFragment()

        fun actionToDeviceShareFragment(deviceId: String) = NavGraphDirections.actionToDeviceShareFragment(deviceId)

        fun actionToDeviceScheduleFragment(deviceId: String) = NavGraphDirections.actionToDeviceScheduleFragment(deviceId)

        fun actionToDeviceAccessFragment(accessId: String) = NavGraphDirections.actionToDeviceAccessFragment(accessId)

        fun actionToMessageListFragment() = NavGraphDirections.actionToMessageListFragment()

        /**
         * Takes no argument, so this call carries no message identifier.
         */
        fun actionToMessageDetailFragment() = NavGraphDirections.actionToMessageDetailFragment()

        fun actionToLanguageFragment() = NavGraphDirections.actionToLanguageFragment()

        fun actionToForgotPasswordFragment() = NavGraphDirections.actionToForgotPasswordFragment()

        fun actionToChangePasswordFragment() = NavGraphDirections.actionToChangePasswordFragment()

        fun actionToCustomServiceFragment() = NavGraphDirections.actionToCustomServiceFragment()

        /**
         * Slug and link may each be null and are forwarded separately, so a caller can give either
         * one, both or neither.
         */
        fun actionToInfoFragment(slug: String?, link: String?) = NavGraphDirections.actionToInfoFragment(slug, link)
    }
}
