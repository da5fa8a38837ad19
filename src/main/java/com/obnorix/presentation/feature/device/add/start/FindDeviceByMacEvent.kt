/*
 * Event posted when the MAC lookup succeeds but finds no device for mac.
 */
package com.obnorix.presentation.feature.device.add.start

data class FindDeviceByMacEvent(val mac: String) : DeviceAddViewEvent()
