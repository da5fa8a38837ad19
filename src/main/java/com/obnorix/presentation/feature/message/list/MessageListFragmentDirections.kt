/*
 * Exposes the global navigation actions for use from this screen. Each method simply forwards to
 * the matching NavGraphDirections factory and returns its NavDirections. The private constructor
 * leaves the companion object as the only way to reach them. Arguments pass through unchanged, so
 * nullable ones such as deviceId, slug and link stay nullable.
 */
package com.obnorix.presentation.feature.message.list

import androidx.navigation.NavDirections

import com.obnorix.NavGraphDirections

class MessageListFragmentDirections private constructor() {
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
         * The MAC address string goes into the action's arguments unchanged.
         */
        fun actionToFindDeviceFragment(macAddress: String): NavDirections =
            NavGraphDirections.actionToFindDeviceFragment(macAddress)

        fun actionToMenuFragment(): NavDirections = NavGraphDirections.actionToMenuFragment()

        fun actionToDeviceDetailFragment(id: String): NavDirections =
            NavGraphDirections.actionToDeviceDetailFragment(id)

        fun actionToDeviceRecordsFragment(deviceId: String): NavDirections =
            NavGraphDirections.actionToDeviceRecordsFragment(deviceId)

        /**
         * Unlike the other device actions, deviceId may be null here.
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
         * Takes no message id, whereas the list fragment opens details through
         * MessageDetailFragment.start with an id.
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
         * Both slug and link are optional and forwarded as given.
         */
        fun actionToInfoFragment(slug: String?, link: String?): NavDirections =
            NavGraphDirections.actionToInfoFragment(slug, link)
    }
}
