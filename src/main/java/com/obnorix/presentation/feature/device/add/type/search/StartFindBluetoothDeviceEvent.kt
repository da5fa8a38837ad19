/*
 * A singleton event with no fields, so observers can react only to its type.
 */
package com.obnorix.presentation.feature.device.add.type.search

object StartFindBluetoothDeviceEvent : BluetoothDeviceViewEvent()
