/*
 * Events for the device screens. Subclasses that carry a MAC address target one Bluetooth device,
 * while the parameterless objects only signal that access, menu or device info should be updated.
 */
package com.obnorix.domain.model.vo

sealed class Event {

    data class Connect(val mac: String) : Event()

    data class Open(val mac: String) : Event()

    data class Close(val mac: String) : Event()

    data class Disconnect(val mac: String) : Event()

    data class Setting(val mac: String) : Event()

    data class SelectBluetoothDevice(val mac: String) : Event()

    object UpdateAccess : Event()

    object UpdateMenu : Event()

    object UpdateDeviceInfo : Event()
}
