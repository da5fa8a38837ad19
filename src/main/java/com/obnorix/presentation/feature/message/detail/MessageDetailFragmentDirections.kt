/*
 * Gathers the navigation directions available from the message detail screen; each function only
 * forwards to the global action of the same name in NavGraphDirections and returns its
 * NavDirections. Arguments such as ids, a MAC address, slug and link pass through as given, and
 * the parameters typed as nullable may carry null on to the navigation graph.
 */
package com.obnorix.presentation.feature.message.detail

import androidx.navigation.NavDirections
import com.obnorix.NavGraphDirections

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class MessageDetailFragmentDirections private constructor() {
    companion object {
        fun actionToLoginFragment(): NavDirections =
            NavGraphDirections.actionToLoginFragment()

        fun actionToRegisterFragment(): NavDirections =
            NavGraphDirections.actionToRegisterFragment()

        fun actionToEditProfileFragment(): NavDirections =
            NavGraphDirections.actionToEditProfileFragment()

        fun actionToAddDeviceFragment(): NavDirections =
            NavGraphDirections.actionToAddDeviceFragment()

        fun actionToScanCodeFragment(): NavDirections =
            NavGraphDirections.actionToScanCodeFragment()

        /**
         * The MAC address string is forwarded unchanged; no format check happens here.
         */
        fun actionToFindDeviceFragment(macAddress: String): NavDirections =
            NavGraphDirections.actionToFindDeviceFragment(
                macAddress
            )

        fun actionToMenuFragment(): NavDirections =
            NavGraphDirections.actionToMenuFragment()

        fun actionToDeviceDetailFragment(id: String): NavDirections =
            NavGraphDirections.actionToDeviceDetailFragment(id)

        fun actionToDeviceRecordsFragment(deviceId: String): NavDirections =
            NavGraphDirections.actionToDeviceRecordsFragment(
                deviceId
            )

        /**
         * Unlike the other device actions, deviceId may be null here.
         */
        fun actionToDeviceSettingsFragment(deviceId: String?): NavDirections =
            NavGraphDirections.actionToDeviceSettingsFragment(
                deviceId
            )

        fun actionToBluetoothDevicesFragment(): NavDirections =
            NavGraphDirections.actionToBluetoothDevicesFragment()

        fun actionToDeviceShareFragment(deviceId: String): NavDirections =
            NavGraphDirections.actionToDeviceShareFragment(deviceId)

        fun actionToDeviceScheduleFragment(deviceId: String): NavDirections =
            NavGraphDirections.actionToDeviceScheduleFragment(
                deviceId
            )

        fun actionToDeviceAccessFragment(accessId: String): NavDirections =
            NavGraphDirections.actionToDeviceAccessFragment(accessId)

        fun actionToMessageListFragment(): NavDirections =
            NavGraphDirections.actionToMessageListFragment()

        /**
         * Takes no message id; the sheet reads its id from the arguments that start() fills in.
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
         * Both slug and link may be null and are passed in that order.
         */
        fun actionToInfoFragment(slug: String?, link: String?): NavDirections =
            NavGraphDirections.actionToInfoFragment(slug, link)
    }
}
