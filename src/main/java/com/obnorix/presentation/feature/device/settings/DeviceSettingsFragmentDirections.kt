/*
 * Gives the settings screen the graph-wide navigation actions. Each factory delegates to
 * NavGraphDirections with the same arguments and returns its NavDirections unchanged. The private
 * constructor leaves the companion functions as the only entry points. Most device destinations
 * need a non-null id, and actionToDeviceSettingsFragment is the exception.
 */
package com.obnorix.presentation.feature.device.settings

import androidx.navigation.NavDirections
import com.obnorix.NavGraphDirections

class DeviceSettingsFragmentDirections private constructor() {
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
     * A null id opens this sheet in new-device mode, which the fragment and view model use for a
     * null or empty id.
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

    fun actionToMessageListFragment(): NavDirections = NavGraphDirections.actionToMessageListFragment()

    fun actionToMessageDetailFragment(): NavDirections = NavGraphDirections.actionToMessageDetailFragment()

    fun actionToLanguageFragment(): NavDirections = NavGraphDirections.actionToLanguageFragment()

    fun actionToForgotPasswordFragment(): NavDirections =
        NavGraphDirections.actionToForgotPasswordFragment()

    fun actionToChangePasswordFragment(): NavDirections =
        NavGraphDirections.actionToChangePasswordFragment()

    fun actionToCustomServiceFragment(): NavDirections =
        NavGraphDirections.actionToCustomServiceFragment()

    /**
     * Both slug and link are nullable and are passed through as given.
     */
    fun actionToInfoFragment(slug: String?, link: String?): NavDirections =
        NavGraphDirections.actionToInfoFragment(slug, link)
  }
}
