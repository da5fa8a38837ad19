/*
 * Event posted when the availability check reports that the device at mac can't be added.
 */
package com.obnorix.presentation.feature.device.add.start

data class DeviceAddedOtherUserEvent(val mac: String) : DeviceAddViewEvent()
