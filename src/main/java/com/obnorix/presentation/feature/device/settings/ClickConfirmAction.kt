/*
 * Singleton action posted when the settings confirm button is tapped.
 */
package com.obnorix.presentation.feature.device.settings

object ClickConfirmAction : DeviceSettingsViewAction()
