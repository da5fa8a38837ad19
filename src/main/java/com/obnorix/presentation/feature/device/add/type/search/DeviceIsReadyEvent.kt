/*
 * Carries the MAC address of the clicked list element.
 */
package com.obnorix.presentation.feature.device.add.type.search

data class DeviceIsReadyEvent(val mac: String) : BluetoothDeviceViewEvent()
