/*
 * Collects navigation actions for this screen, each one delegating to the NavGraphDirections
 * global action with the same name and arguments. It produces no actions of its own, so every
 * NavDirections it returns comes from the global graph. Callers on this screen can reach any
 * global destination through one class.
 */
package com.obnorix.presentation.feature.device.add.start

import androidx.navigation.NavDirections
import com.obnorix.NavGraphDirections

/**
 * The private constructor stops anyone from making an instance, so the class is used only through
 * its companion functions.
 */
class DeviceAddFragmentDirections private constructor() {
  companion object {
    fun actionToLoginFragment(): NavDirections = NavGraphDirections.actionToLoginFragment()

    fun actionToRegisterFragment(): NavDirections = NavGraphDirections.actionToRegisterFragment()

    fun actionToEditProfileFragment(): NavDirections =
        NavGraphDirections.actionToEditProfileFragment()

    fun actionToAddDeviceFragment(): NavDirections = NavGraphDirections.actionToAddDeviceFragment()

    fun actionToScanCodeFragment(): NavDirections = NavGraphDirections.actionToScanCodeFragment()

    /**
     * The MAC string is passed through unchanged as the destination's argument.
     */
    fun actionToFindDeviceFragment(macAddress: String): NavDirections =
        NavGraphDirections.actionToFindDeviceFragment(macAddress)

    fun actionToMenuFragment(): NavDirections = NavGraphDirections.actionToMenuFragment()

    fun actionToDeviceDetailFragment(id: String): NavDirections =
        NavGraphDirections.actionToDeviceDetailFragment(id)

    fun actionToDeviceRecordsFragment(deviceId: String): NavDirections =
        NavGraphDirections.actionToDeviceRecordsFragment(deviceId)

    /**
     * deviceId is nullable here and is handed to the global action as it is.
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

    fun actionToForgotPasswordFragment(): NavDirections = NavGraphDirections.actionToForgotPasswordFragment()

    fun actionToChangePasswordFragment(): NavDirections = NavGraphDirections.actionToChangePasswordFragment()

    fun actionToCustomServiceFragment(): NavDirections = NavGraphDirections.actionToCustomServiceFragment()

    /**
     * Both slug and link may be null and are passed on unchanged.
     */
    fun actionToInfoFragment(slug: String?, link: String?): NavDirections =
        NavGraphDirections.actionToInfoFragment(slug, link)
  }
}
