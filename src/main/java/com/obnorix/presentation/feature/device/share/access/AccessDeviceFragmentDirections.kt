/*
 * Exposes the app-wide navigation actions under this screen's name, so the access screen can start
 * any of them. Each function passes its arguments unchanged to the matching NavGraphDirections
 * function and returns that NavDirections. The destinations and argument keys are therefore
 * defined in NavGraphDirections, not here. The private constructor means the class is used only
 * through its companion functions.
 */
package com.obnorix.presentation.feature.device.share.access

import androidx.navigation.NavDirections
import com.obnorix.NavGraphDirections

class AccessDeviceFragmentDirections private constructor() {
    companion object {
        fun actionToLoginFragment(): NavDirections = NavGraphDirections.actionToLoginFragment()

        fun actionToRegisterFragment(): NavDirections = NavGraphDirections.actionToRegisterFragment()

        fun actionToEditProfileFragment(): NavDirections = NavGraphDirections.actionToEditProfileFragment()

        fun actionToAddDeviceFragment(): NavDirections = NavGraphDirections.actionToAddDeviceFragment()

        fun actionToScanCodeFragment(): NavDirections = NavGraphDirections.actionToScanCodeFragment()

        /**
         * macAddress is forwarded as given, with no check on its format here.
         */
        fun actionToFindDeviceFragment(macAddress: String): NavDirections = NavGraphDirections.actionToFindDeviceFragment(macAddress)

        fun actionToMenuFragment(): NavDirections = NavGraphDirections.actionToMenuFragment()

        fun actionToDeviceDetailFragment(id: String): NavDirections = NavGraphDirections.actionToDeviceDetailFragment(id)

        fun actionToDeviceRecordsFragment(deviceId: String): NavDirections = NavGraphDirections.actionToDeviceRecordsFragment(deviceId)

        /**
         * Unlike the other device actions, deviceId is nullable here, and a null value is
         * forwarded unchanged.
         */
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

        /**
         * slug and link may both be null, and nothing here requires at least one of them to be
         * set.
         */
        fun actionToInfoFragment(slug: String?, link: String?): NavDirections = NavGraphDirections.actionToInfoFragment(slug, link)

    }
}
