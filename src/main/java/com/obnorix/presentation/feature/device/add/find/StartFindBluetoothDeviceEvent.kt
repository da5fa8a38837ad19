/*
 * Stateless singleton event telling the view to start scanning for Bluetooth devices.
 */
package com.obnorix.presentation.feature.device.add.find

object StartFindBluetoothDeviceEvent : FindDeviceViewEvent()
