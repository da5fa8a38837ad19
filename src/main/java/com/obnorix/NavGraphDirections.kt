/*
 * Builds the navigation requests that move the app between screens, each pairing an action
 * resource id with the arguments passed to the target screen. Callers reach everything through the
 * companion object. Actions that carry no values return the library's ActionOnlyNavDirections, and
 * actions that carry values return one of the private data classes below. Each of those classes
 * keeps its constructor values and copies them into a new Bundle under fixed string keys whenever
 * arguments is read.
 */
package com.obnorix

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor prevents instances, so the factory functions are only reached through
 * the companion object.
 */
class NavGraphDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections supplies only the action id and an empty argument bundle, so the
     * target screen receives no values.
     */
    fun actionToLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionToLoginFragment)

    fun actionToRegisterFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionToRegisterFragment)

    fun actionToEditProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionToEditProfileFragment)

    fun actionToAddDeviceFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionToAddDeviceFragment)

    fun actionToScanCodeFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionToScanCodeFragment)

    /**
     * The address is stored exactly as given. Nothing here checks its format.
     */
    fun actionToFindDeviceFragment(macAddress: String): NavDirections = ActionToFindDeviceFragment(macAddress)

    fun actionToMenuFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionToMenuFragment)

    fun actionToDeviceDetailFragment(id: String): NavDirections = ActionToDeviceDetailFragment(id)

    fun actionToDeviceRecordsFragment(deviceId: String): NavDirections =
        ActionToDeviceRecordsFragment(deviceId)

    /**
     * Unlike the other device actions, this one accepts a null deviceId, and that value is still
     * written into the bundle.
     */
    fun actionToDeviceSettingsFragment(deviceId: String?): NavDirections =
        ActionToDeviceSettingsFragment(deviceId)

    fun actionToBluetoothDevicesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionToBluetoothDevicesFragment)

    fun actionToDeviceShareFragment(deviceId: String): NavDirections =
        ActionToDeviceShareFragment(deviceId)

    fun actionToDeviceScheduleFragment(deviceId: String): NavDirections =
        ActionToDeviceScheduleFragment(deviceId)

    fun actionToDeviceAccessFragment(accessId: String): NavDirections =
        ActionToDeviceAccessFragment(accessId)

    fun actionToMessageListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionToMessageListFragment)

    fun actionToMessageDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionToMessageDetailFragment)

    fun actionToLanguageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionToLanguageFragment)

    fun actionToForgotPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionToForgotPasswordFragment)

    fun actionToChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionToChangePasswordFragment)

    fun actionToCustomServiceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionToCustomServiceFragment)

    /**
     * Both values are optional, and both keys are always written, so either one can arrive as
     * null.
     */
    fun actionToInfoFragment(slug: String?, link: String?): NavDirections =
        ActionToInfoFragment(slug, link)
  }

  /**
   * As a data class, it gets equals and hashCode from the stored address, so two requests for the
   * same address compare equal.
   */
  private data class ActionToFindDeviceFragment(
    val macAddress: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionToFindDeviceFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so a caller that changes one returned bundle does
        // not affect later reads.
        val result = Bundle()
        // A receiver must look up exactly "mac_address" to get this value. Any other key returns
        // null.
        result.putString("mac_address", this.macAddress)
        return result
      }
  }

  private data class ActionToDeviceDetailFragment(
    val id: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionToDeviceDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The bundle key is "id", not "device_id" as in the device actions below.
        result.putString("id", this.id)
        return result
      }
  }

  private data class ActionToDeviceRecordsFragment(
    val deviceId: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionToDeviceRecordsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The records, settings, share and schedule actions all write their value under this same
        // "device_id" key.
        result.putString("device_id", this.deviceId)
        return result
      }
  }

  private data class ActionToDeviceSettingsFragment(
    val deviceId: String?
  ) : NavDirections {
    override val actionId: Int = R.id.actionToDeviceSettingsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // putString accepts null, so a null deviceId produces a key that is present and mapped to
        // null, not a missing key.
        result.putString("device_id", this.deviceId)
        return result
      }
  }

  private data class ActionToDeviceShareFragment(
    val deviceId: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionToDeviceShareFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("device_id", this.deviceId)
        return result
      }
  }

  private data class ActionToDeviceScheduleFragment(
    val deviceId: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionToDeviceScheduleFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("device_id", this.deviceId)
        return result
      }
  }

  private data class ActionToDeviceAccessFragment(
    val accessId: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionToDeviceAccessFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The value is written under "access_id", which is distinct from the "device_id" key used
        // by the other device actions.
        result.putString("access_id", this.accessId)
        return result
      }
  }

  private data class ActionToInfoFragment(
    val slug: String?,
    val link: String?
  ) : NavDirections {
    override val actionId: Int = R.id.actionToInfoFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both putString calls run whether or not the values are null. For example, slug "faq"
        // with a null link yields two keys, with "link" mapped to null.
        result.putString("slug", this.slug)
        result.putString("link", this.link)
        return result
      }
  }
}
