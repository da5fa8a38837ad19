/*
 * Event carrying the device whose debug page should be opened.
 */
package com.obnorix.presentation.feature.device.settings

import com.obnorix.domain.model.dto.device.Device

data class OpenDebugDevicePageEvent(val device: Device) : DeviceSettingsViewEvent()
