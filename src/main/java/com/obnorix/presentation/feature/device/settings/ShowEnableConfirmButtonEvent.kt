/*
 * Tells the device settings view whether its confirm button is enabled.
 */
package com.obnorix.presentation.feature.device.settings

data class ShowEnableConfirmButtonEvent(
    val isEnable: Boolean = false
) : DeviceSettingsViewEvent()
