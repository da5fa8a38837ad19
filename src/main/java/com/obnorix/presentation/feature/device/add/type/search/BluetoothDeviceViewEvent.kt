/*
 * Open base type for the events the Bluetooth view model sends back to its fragment, such as
 * stopping the search.
 */
package com.obnorix.presentation.feature.device.add.type.search

import com.obnorix.presentation.base.ViewEvent

open class BluetoothDeviceViewEvent : ViewEvent
