package com.obnorix.presentation.feature.device.detail

/**
 * Event carrying only a device id, compared by value as a data class.
 */
data class ShowScheduleDialogEvent(val deviceId: String) : DeviceDetailViewEvent()
