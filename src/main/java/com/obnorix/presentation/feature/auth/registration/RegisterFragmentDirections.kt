/*
 * Offers this screen's navigation actions. Each one delegates to the same-named global action in
 * NavGraphDirections and passes its arguments through unchanged. The private constructor prevents
 * instances, so the actions are reached only through the companion object.
 */
package com.obnorix.presentation.feature.auth.registration

import com.obnorix.NavGraphDirections

class RegisterFragmentDirections private constructor() {
    companion object {
        fun actionToLoginFragment() =
            NavGraphDirections.actionToLoginFragment()

        fun actionToRegisterFragment() =
            NavGraphDirections.actionToRegisterFragment()

        fun actionToEditProfileFragment() =
            NavGraphDirections.actionToEditProfileFragment()

        fun actionToAddDeviceFragment() =
            NavGraphDirections.actionToAddDeviceFragment()

        fun actionToScanCodeFragment() =
            NavGraphDirections.actionToScanCodeFragment()

        /**
         * The MAC address string is forwarded as given, with no checks here.
         */
        fun actionToFindDeviceFragment(macAddress: String) =
            NavGraphDirections.actionToFindDeviceFragment(macAddress)

        fun actionToMenuFragment() =
            NavGraphDirections.actionToMenuFragment()

        fun actionToDeviceDetailFragment(id: String) =
            NavGraphDirections.actionToDeviceDetailFragment(id)

        fun actionToDeviceRecordsFragment(deviceId: String) =
            NavGraphDirections.actionToDeviceRecordsFragment(deviceId)

        /**
         * deviceId is nullable here, so null is forwarded to the settings action as is.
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

        fun actionToMessageListFragment() =
            NavGraphDirections.actionToMessageListFragment()

        fun actionToMessageDetailFragment() =
            NavGraphDirections.actionToMessageDetailFragment()

        fun actionToLanguageFragment() =
            NavGraphDirections.actionToLanguageFragment()

        fun actionToForgotPasswordFragment() =
            NavGraphDirections.actionToForgotPasswordFragment()

        fun actionToChangePasswordFragment() =
            NavGraphDirections.actionToChangePasswordFragment()

        fun actionToCustomServiceFragment() =
            NavGraphDirections.actionToCustomServiceFragment()

        /**
         * Both slug and link may be null; each is forwarded unchanged to the info action.
         */
        fun actionToInfoFragment(slug: String?, link: String?) =
            NavGraphDirections.actionToInfoFragment(slug, link)
    }
}
