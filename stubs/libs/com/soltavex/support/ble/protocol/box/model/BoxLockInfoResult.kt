// Stand-in for the vendor BLE SDK (served by no registry): reply to getLockInfo, battery voltage (mV,
// U16) then the lock state byte (1 = locked). Own code written from the app's callers.
package com.soltavex.support.ble.protocol.box.model

import com.soltavex.support.ble.core.BufferDeserializable
import com.soltavex.support.ble.utils.BufferConverter

class BoxLockInfoResult : BufferDeserializable {
    var voltage = 0
    var isLocked = false

    override fun setBuffer(buffer: ByteArray) {
        if (buffer.size < 3) return
        val converter = BufferConverter(buffer)
        voltage = converter.getU16()
        isLocked = converter.getU8() == 1
    }

    override fun toString() = "BoxLockInfoResult(voltage=$voltage, isLocked=$isLocked)"
}
