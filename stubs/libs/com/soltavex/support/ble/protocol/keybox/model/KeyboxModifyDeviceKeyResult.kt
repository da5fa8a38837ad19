// Stand-in for the vendor BLE SDK (served by no registry): reply to a key change, status byte 0 = done.
// Own code written from the app's callers.
package com.soltavex.support.ble.protocol.keybox.model

import com.soltavex.support.ble.core.BufferDeserializable

class KeyboxModifyDeviceKeyResult : BufferDeserializable {
    private var status = -1

    fun isModifySuccess() = status == 0

    override fun setBuffer(buffer: ByteArray) {
        if (buffer.isNotEmpty()) status = buffer[0].toInt() and 0xFF
    }

    override fun toString() = "KeyboxModifyDeviceKeyResult(status=$status)"
}
