package com.obnorix.presentation.feature.device.detail

/**
 * Event carrying one device id, and data class equality compares that id.
 */
data class ShowDeviceRecordsDialogEvent(val deviceId: String) : DeviceDetailViewEvent()
