/*
 * Exposes the app's global navigation actions from the info screen, each forwarding unchanged to
 * NavGraphDirections, so every destination listed here can be reached from this screen. Most
 * actions take no arguments. The rest pass a single identifier, a MAC address or the slug and link
 * pair straight through. Nothing here touches a NavController; callers hand the returned
 * NavDirections to their own navigation call, as InfoFragment.start does.
 */
package com.obnorix.presentation.feature.info

import androidx.navigation.NavDirections
import com.obnorix.NavGraphDirections

/**
 * The private constructor leaves the companion as the only way in; the class is never
 * instantiated.
 */
class InfoFragmentDirections private constructor() {
  companion object {
    fun actionToLoginFragment(): NavDirections = NavGraphDirections.actionToLoginFragment()

    fun actionToRegisterFragment(): NavDirections = NavGraphDirections.actionToRegisterFragment()

    fun actionToEditProfileFragment(): NavDirections =
        NavGraphDirections.actionToEditProfileFragment()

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
     * Unlike the other device actions, this one accepts a null deviceId and passes it on
     * unchanged.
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
     * Both arguments are nullable here, although InfoFragment.start requires a non-null slug.
     * Calling this with two nulls still opens the screen, and the view model then neither fetches
     * anything nor loads a page.
     */
    fun actionToInfoFragment(slug: String?, link: String?): NavDirections =
        NavGraphDirections.actionToInfoFragment(slug, link)
  }
}
