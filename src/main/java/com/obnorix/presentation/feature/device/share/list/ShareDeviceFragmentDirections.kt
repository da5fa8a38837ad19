/*
 * Lists the navigation actions that can be reached from the share screen. Each member forwards
 * unchanged to the matching NavGraphDirections factory, so all of them are the graph's global
 * actions and none is specific to this screen. The private constructor leaves the companion
 * members as the only way in. Callers pass the result to a NavController to move to the target
 * screen with the given arguments. Changing an action's arguments in the graph means changing the
 * forwarding call here too.
 */
package com.obnorix.presentation.feature.device.share.list

import androidx.navigation.NavDirections
import com.obnorix.NavGraphDirections

class ShareDeviceFragmentDirections private constructor() {
  companion object {
    fun actionToLoginFragment(): NavDirections = NavGraphDirections.actionToLoginFragment()

    fun actionToRegisterFragment(): NavDirections = NavGraphDirections.actionToRegisterFragment()

    fun actionToEditProfileFragment(): NavDirections = NavGraphDirections.actionToEditProfileFragment()

    fun actionToAddDeviceFragment(): NavDirections = NavGraphDirections.actionToAddDeviceFragment()

    fun actionToScanCodeFragment(): NavDirections = NavGraphDirections.actionToScanCodeFragment()

    fun actionToFindDeviceFragment(macAddress: String): NavDirections =
        NavGraphDirections.actionToFindDeviceFragment(macAddress)

    fun actionToMenuFragment(): NavDirections = NavGraphDirections.actionToMenuFragment()

    fun actionToDeviceDetailFragment(id: String): NavDirections =
        NavGraphDirections.actionToDeviceDetailFragment(id)

    fun actionToDeviceRecordsFragment(deviceId: String): NavDirections =
        NavGraphDirections.actionToDeviceRecordsFragment(deviceId)

    /**
     * A null deviceId is the default and is passed through as is, so the settings screen may open
     * without a device.
     */
    fun actionToDeviceSettingsFragment(deviceId: String? = null): NavDirections =
        NavGraphDirections.actionToDeviceSettingsFragment(deviceId)

    fun actionToBluetoothDevicesFragment(): NavDirections =
        NavGraphDirections.actionToBluetoothDevicesFragment()

    /**
     * Targets this same screen, taking the device id that ShareDeviceFragmentArgs requires.
     */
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

    fun actionToLanguageFragment(): NavDirections = NavGraphDirections.actionToLanguageFragment()

    fun actionToForgotPasswordFragment(): NavDirections =
        NavGraphDirections.actionToForgotPasswordFragment()

    fun actionToChangePasswordFragment(): NavDirections =
        NavGraphDirections.actionToChangePasswordFragment()

    fun actionToCustomServiceFragment(): NavDirections =
        NavGraphDirections.actionToCustomServiceFragment()

    /**
     * Both slug and link default to null and are forwarded unchanged, so either or both may be
     * left out.
     */
    fun actionToInfoFragment(slug: String? = null, link: String? = null): NavDirections =
        NavGraphDirections.actionToInfoFragment(slug, link)
  }
}
