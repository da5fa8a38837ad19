/*
 * Only the discovery start and finish states change the screen.
 */
package com.obnorix.presentation.feature.device.add.type.search

import com.obnorix.domain.controller.device.BluetoothState

data class ChangeBluetoothStateAction(val state: BluetoothState) : BluetoothDeviceViewAction()
