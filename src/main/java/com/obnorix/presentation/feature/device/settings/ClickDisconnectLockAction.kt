/*
 * Singleton action from the disconnect button; it drops a live device connection.
 */
package com.obnorix.presentation.feature.device.settings

object ClickDisconnectLockAction : DeviceSettingsViewAction()
