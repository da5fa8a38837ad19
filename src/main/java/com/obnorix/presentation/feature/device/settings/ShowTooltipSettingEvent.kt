/*
 * Asks the device settings view to show a setting's tooltip; settingId may be null.
 */
package com.obnorix.presentation.feature.device.settings

data class ShowTooltipSettingEvent(val settingId: String?) : DeviceSettingsViewEvent()
