package com.obnorix.presentation.feature.device.detail

import com.obnorix.domain.model.dto.device.Setting

/**
 * Event with a device id and an optional Setting.Type hint that defaults to null.
 */
data class ShowDeviceSettingsDialogEvent(val deviceId: String, val hint: Setting.Type? = null) : DeviceDetailViewEvent()
