/*
 * Makes the view model post the element's address as DeviceIsReadyEvent.
 */
package com.obnorix.presentation.feature.device.add.type.search

data class ClickOnBluetoothDeviceAction(val item: BluetoothDeviceViewState.Element) : BluetoothDeviceViewAction()
