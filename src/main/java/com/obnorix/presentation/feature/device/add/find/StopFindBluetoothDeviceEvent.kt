/*
 * Stateless singleton event telling the view to stop scanning for Bluetooth devices.
 */
package com.obnorix.presentation.feature.device.add.find

object StopFindBluetoothDeviceEvent : FindDeviceViewEvent()
