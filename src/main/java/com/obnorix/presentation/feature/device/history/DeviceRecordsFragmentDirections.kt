/*
 * Exposes, from the records screen, the navigation actions that are defined for the whole graph.
 * Every function passes its arguments unchanged to the matching NavGraphDirections call and
 * returns that result. So moving between any of these screens works the same from here as from any
 * other screen, and there is no action specific to this fragment. The only way to use it is
 * through the companion, because the private constructor blocks instances.
 */
package com.obnorix.presentation.feature.device.history

import androidx.navigation.NavDirections
import com.obnorix.NavGraphDirections

class DeviceRecordsFragmentDirections private constructor() {
    companion object {
        fun actionToLoginFragment() = NavGraphDirections.actionToLoginFragment()

        fun actionToRegisterFragment() = NavGraphDirections.actionToRegisterFragment()

        fun actionToEditProfileFragment() = NavGraphDirections.actionToEditProfileFragment()

        fun actionToAddDeviceFragment() = NavGraphDirections.actionToAddDeviceFragment()

        fun actionToScanCodeFragment() = NavGraphDirections.actionToScanCodeFragment()

        fun actionToFindDeviceFragment(macAddress: String) =
            NavGraphDirections.actionToFindDeviceFragment(macAddress)

        fun actionToMenuFragment() = NavGraphDirections.actionToMenuFragment()

        fun actionToDeviceDetailFragment(id: String) =
            NavGraphDirections.actionToDeviceDetailFragment(id)

        fun actionToDeviceRecordsFragment(deviceId: String) =
            NavGraphDirections.actionToDeviceRecordsFragment(deviceId)

        /**
         * Unlike the other device actions, this one accepts a null device id and passes the null
         * on as it is.
         */
        fun actionToDeviceSettingsFragment(deviceId: String?) =
            NavGraphDirections.actionToDeviceSettingsFragment(deviceId)

        fun actionToBluetoothDevicesFragment() =
            NavGraphDirections.actionToBluetoothDevicesFragment()

        fun actionToDeviceShareFragment(deviceId: String) =
            NavGraphDirections.actionToDeviceShareFragment(deviceId)

        fun actionToDeviceScheduleFragment(deviceId: String) =
            NavGraphDirections.actionToDeviceScheduleFragment(deviceId)

        fun actionToDeviceAccessFragment(accessId: String) =
            NavGraphDirections.actionToDeviceAccessFragment(accessId)

        fun actionToMessageListFragment() = NavGraphDirections.actionToMessageListFragment()

        fun actionToMessageDetailFragment() = NavGraphDirections.actionToMessageDetailFragment()

        fun actionToLanguageFragment() = NavGraphDirections.actionToLanguageFragment()

        fun actionToForgotPasswordFragment() =
            NavGraphDirections.actionToForgotPasswordFragment()

        fun actionToChangePasswordFragment() =
            NavGraphDirections.actionToChangePasswordFragment()

        fun actionToCustomServiceFragment() =
            NavGraphDirections.actionToCustomServiceFragment()

        /**
         * Both slug and link may be null; this is the only function with an explicitly declared
         * NavDirections return type.
         */
        fun actionToInfoFragment(slug: String?, link: String?): NavDirections =
            NavGraphDirections.actionToInfoFragment(slug, link)
    }
}
