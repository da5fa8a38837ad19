/*
 * Each instance appends one device; repeated MACs collapse into one row.
 */
package com.obnorix.presentation.feature.device.add.type.search

import com.clj.fastble.data.BleDevice

data class FoundNewBluetoothDeviceAction(val device: BleDevice) : BluetoothDeviceViewAction()
