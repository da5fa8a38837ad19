/*
 * Companion factory methods that each forward to the NavGraphDirections action with the same name
 * and return its NavDirections for a NavController. The private constructor means the class is
 * used only through the companion. Arguments pass through unchanged, so the nullability follows
 * the graph: only the settings action takes a nullable deviceId, and the info action takes a
 * nullable slug and link.
 */
package com.obnorix.presentation.feature.device.detail

import androidx.navigation.NavDirections

import com.obnorix.NavGraphDirections

/**
 * Holds no state; every method is a one-line delegation.
 */
internal class DeviceDetailFragmentDirections private constructor() {
    companion object {
        fun actionToLoginFragment(): NavDirections = NavGraphDirections.actionToLoginFragment()
        fun actionToRegisterFragment(): NavDirections = NavGraphDirections.actionToRegisterFragment()
        fun actionToEditProfileFragment(): NavDirections = NavGraphDirections.actionToEditProfileFragment()
        fun actionToAddDeviceFragment(): NavDirections = NavGraphDirections.actionToAddDeviceFragment()
        fun actionToScanCodeFragment(): NavDirections = NavGraphDirections.actionToScanCodeFragment()
        /**
         * macAddress becomes the find-device screen's argument as given.
         */
        fun actionToFindDeviceFragment(macAddress: String): NavDirections = NavGraphDirections.actionToFindDeviceFragment(macAddress)
        fun actionToMenuFragment(): NavDirections = NavGraphDirections.actionToMenuFragment()
        /**
         * Builds the same action as DeviceDetailFragment.start, so both paths give this screen its
         * id argument.
         */
        fun actionToDeviceDetailFragment(id: String): NavDirections = NavGraphDirections.actionToDeviceDetailFragment(id)
        fun actionToDeviceRecordsFragment(deviceId: String): NavDirections = NavGraphDirections.actionToDeviceRecordsFragment(deviceId)
        fun actionToDeviceSettingsFragment(deviceId: String?): NavDirections = NavGraphDirections.actionToDeviceSettingsFragment(deviceId)
        fun actionToBluetoothDevicesFragment(): NavDirections = NavGraphDirections.actionToBluetoothDevicesFragment()
        fun actionToDeviceShareFragment(deviceId: String): NavDirections = NavGraphDirections.actionToDeviceShareFragment(deviceId)
        fun actionToDeviceScheduleFragment(deviceId: String): NavDirections = NavGraphDirections.actionToDeviceScheduleFragment(deviceId)
        fun actionToDeviceAccessFragment(accessId: String): NavDirections = NavGraphDirections.actionToDeviceAccessFragment(accessId)
        fun actionToMessageListFragment(): NavDirections = NavGraphDirections.actionToMessageListFragment()
        fun actionToMessageDetailFragment(): NavDirections = NavGraphDirections.actionToMessageDetailFragment()
        fun actionToLanguageFragment(): NavDirections = NavGraphDirections.actionToLanguageFragment()
        fun actionToForgotPasswordFragment(): NavDirections = NavGraphDirections.actionToForgotPasswordFragment()
        fun actionToChangePasswordFragment(): NavDirections = NavGraphDirections.actionToChangePasswordFragment()
        fun actionToCustomServiceFragment(): NavDirections = NavGraphDirections.actionToCustomServiceFragment()
        fun actionToInfoFragment(slug: String?, link: String?): NavDirections = NavGraphDirections.actionToInfoFragment(slug, link)
    }
}
