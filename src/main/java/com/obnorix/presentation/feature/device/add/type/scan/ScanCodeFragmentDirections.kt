/*
 * Navigation directions reachable from the scan screen. Each one delegates to the same-named
 * function of the app-wide NavGraphDirections. The private constructor blocks instances, so
 * callers use only the companion, as in ScanCodeFragmentDirections.actionToX(...), and get a
 * NavDirections carrying whatever arguments they passed.
 */
package com.obnorix.presentation.feature.device.add.type.scan

import androidx.navigation.NavDirections
import com.obnorix.NavGraphDirections

public class ScanCodeFragmentDirections private constructor() {
  public companion object {
    public fun actionToLoginFragment(): NavDirections = NavGraphDirections.actionToLoginFragment()

    public fun actionToRegisterFragment(): NavDirections =
        NavGraphDirections.actionToRegisterFragment()

    public fun actionToEditProfileFragment(): NavDirections =
        NavGraphDirections.actionToEditProfileFragment()

    public fun actionToAddDeviceFragment(): NavDirections =
        NavGraphDirections.actionToAddDeviceFragment()

    /**
     * Same direction ScanCodeFragment.start uses to open this screen.
     */
    public fun actionToScanCodeFragment(): NavDirections =
        NavGraphDirections.actionToScanCodeFragment()

    /**
     * macAddress is forwarded unchanged as the destination's argument.
     */
    public fun actionToFindDeviceFragment(macAddress: String): NavDirections =
        NavGraphDirections.actionToFindDeviceFragment(macAddress)

    public fun actionToMenuFragment(): NavDirections = NavGraphDirections.actionToMenuFragment()

    public fun actionToDeviceDetailFragment(id: String): NavDirections =
        NavGraphDirections.actionToDeviceDetailFragment(id)

    public fun actionToDeviceRecordsFragment(deviceId: String): NavDirections =
        NavGraphDirections.actionToDeviceRecordsFragment(deviceId)

    /**
     * Unlike the other device ids here, deviceId is nullable, and null is passed through as is.
     */
    public fun actionToDeviceSettingsFragment(deviceId: String?): NavDirections =
        NavGraphDirections.actionToDeviceSettingsFragment(deviceId)

    public fun actionToBluetoothDevicesFragment(): NavDirections =
        NavGraphDirections.actionToBluetoothDevicesFragment()

    public fun actionToDeviceShareFragment(deviceId: String): NavDirections =
        NavGraphDirections.actionToDeviceShareFragment(deviceId)

    public fun actionToDeviceScheduleFragment(deviceId: String): NavDirections =
        NavGraphDirections.actionToDeviceScheduleFragment(deviceId)

    /**
     * Takes an access id rather than a device id.
     */
    public fun actionToDeviceAccessFragment(accessId: String): NavDirections =
        NavGraphDirections.actionToDeviceAccessFragment(accessId)

    public fun actionToMessageListFragment(): NavDirections =
        NavGraphDirections.actionToMessageListFragment()

    public fun actionToMessageDetailFragment(): NavDirections =
        NavGraphDirections.actionToMessageDetailFragment()

    public fun actionToLanguageFragment(): NavDirections =
        NavGraphDirections.actionToLanguageFragment()

    public fun actionToForgotPasswordFragment(): NavDirections =
        NavGraphDirections.actionToForgotPasswordFragment()

    public fun actionToChangePasswordFragment(): NavDirections =
        NavGraphDirections.actionToChangePasswordFragment()

    public fun actionToCustomServiceFragment(): NavDirections =
        NavGraphDirections.actionToCustomServiceFragment()

    /**
     * Both slug and link may be null, and each is forwarded unchanged.
     */
    public fun actionToInfoFragment(slug: String?, link: String?): NavDirections =
        NavGraphDirections.actionToInfoFragment(slug, link)
  }
}
