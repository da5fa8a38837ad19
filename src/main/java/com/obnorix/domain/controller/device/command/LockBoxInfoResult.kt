/*
 * Decodes the lock box info reply into voltage, version, edit count and status bits, logging the
 * object after each call.
 */
package com.obnorix.domain.controller.device.command

import com.obnorix.presentation.base.logI
import com.soltavex.support.ble.core.BufferDeserializable
import com.soltavex.support.ble.utils.BufferConverter

data class LockBoxInfoResult(
    var voltage: Int = 0,
    var status1: Int = 0,
    var mainVersion: Int = 0,
    var minorVersion: Int = 0,
    var numberOfEdits: Int = 0,

    // status
    var isUnlock: Boolean = false,

    var isEnableSounds: Boolean = false,

    var isEnableAutoLock: Boolean = false,
) : BufferDeserializable {
    override fun setBuffer(buffer: ByteArray) {
        // Other lengths leave every field untouched.
        if (buffer.size == 7) {
            val bufferConverter = BufferConverter(buffer)
            // Reads a two-byte voltage then four single bytes, using six of the seven bytes.
            voltage = bufferConverter.getU16()
            status1 = bufferConverter.getU8()
            mainVersion = bufferConverter.getU8()
            minorVersion = bufferConverter.getU8()
            numberOfEdits = bufferConverter.getU8()

            // Bit 0 means unlocked, bit 2 sounds enabled; status1 0x05 sets both.
            isUnlock = status1 and 0x01 == 0x01
            isEnableSounds = status1 and 0x04 == 0x04
        }

        logI("LockBoxInfoResult: $this")
    }
}
