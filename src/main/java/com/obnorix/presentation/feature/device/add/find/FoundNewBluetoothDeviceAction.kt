/*
 * Action reporting a Bluetooth device found in a FastBle scan, carried whole.
 */
package com.obnorix.presentation.feature.device.add.find

import com.clj.fastble.data.BleDevice

data class FoundNewBluetoothDeviceAction(
    val device: BleDevice
) : FindDeviceViewAction()
