/*
 * Event posted when the MAC lookup returns an existing device for mac.
 */
package com.obnorix.presentation.feature.device.add.start

data class ExistDeviceByMacEvent(val mac: String) : DeviceAddViewEvent()
