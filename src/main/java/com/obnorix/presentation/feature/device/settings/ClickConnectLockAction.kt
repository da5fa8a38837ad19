/*
 * Singleton settings action; the view model handles it by connecting to the device.
 */
package com.obnorix.presentation.feature.device.settings

object ClickConnectLockAction : DeviceSettingsViewAction()
