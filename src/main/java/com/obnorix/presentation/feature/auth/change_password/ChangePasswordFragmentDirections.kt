/*
 * Gives this fragment its own set of navigation directions. Each one forwards to the matching
 * global action in NavGraphDirections with the same arguments, so code here can reach any
 * top-level destination without an action specific to this fragment.
 */
package com.obnorix.presentation.feature.auth.change_password

import androidx.navigation.NavDirections
import com.obnorix.NavGraphDirections

/**
 * The private constructor leaves only the companion functions usable, and there is no instance
 * state.
 */
class ChangePasswordFragmentDirections private constructor() {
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
     * Arguments pass through unchanged and are not checked here, so an empty macAddress reaches
     * the destination as is.
     */
    fun actionToFindDeviceFragment(macAddress: String): NavDirections =
        NavGraphDirections.actionToFindDeviceFragment(macAddress)

    fun actionToMenuFragment(): NavDirections =
        NavGraphDirections.actionToMenuFragment()

    fun actionToDeviceDetailFragment(id: String): NavDirections =
        NavGraphDirections.actionToDeviceDetailFragment(id)

    fun actionToDeviceRecordsFragment(deviceId: String): NavDirections =
        NavGraphDirections.actionToDeviceRecordsFragment(deviceId)

    /**
     * Unlike the other device actions, deviceId is nullable here, and null is forwarded as null.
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

    fun actionToLanguageFragment(): NavDirections =
        NavGraphDirections.actionToLanguageFragment()

    fun actionToForgotPasswordFragment(): NavDirections =
        NavGraphDirections.actionToForgotPasswordFragment()

    /**
     * Includes an action to this same screen, identical to the global one.
     */
    fun actionToChangePasswordFragment(): NavDirections =
        NavGraphDirections.actionToChangePasswordFragment()

    fun actionToCustomServiceFragment(): NavDirections =
        NavGraphDirections.actionToCustomServiceFragment()

    /**
     * Both slug and link may be null, and whatever values are given go straight to the info
     * destination.
     */
    fun actionToInfoFragment(slug: String?, link: String?): NavDirections =
        NavGraphDirections.actionToInfoFragment(slug, link)
  }
}
