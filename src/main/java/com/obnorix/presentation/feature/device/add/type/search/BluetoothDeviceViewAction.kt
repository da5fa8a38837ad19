/*
 * Open base type for the actions the Bluetooth device screen posts to its view model.
 */
package com.obnorix.presentation.feature.device.add.type.search

import com.obnorix.presentation.base.ViewAction

open class BluetoothDeviceViewAction : ViewAction
