/*
 * Singleton action from the delete button; it triggers the removal confirmation dialog.
 */
package com.obnorix.presentation.feature.device.settings

object ClickDeleteLockAction : DeviceSettingsViewAction()
