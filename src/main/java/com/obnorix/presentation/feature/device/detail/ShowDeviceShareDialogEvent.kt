package com.obnorix.presentation.feature.device.detail

/**
 * Event carrying a device id, so two events with equal ids compare equal.
 */
data class ShowDeviceShareDialogEvent(val deviceId: String) : DeviceDetailViewEvent()
