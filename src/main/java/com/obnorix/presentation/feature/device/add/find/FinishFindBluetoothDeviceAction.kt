package com.obnorix.presentation.feature.device.add.find

/**
 * The search for the device has ended; without a match the page shows it as not found.
 */
object FinishFindBluetoothDeviceAction : FindDeviceViewAction()
