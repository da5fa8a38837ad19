/*
 * Decodes a device reply into a success flag; a first unsigned byte of zero means success.
 */
package com.obnorix.domain.controller.device.command

import com.soltavex.support.ble.core.BufferDeserializable
import com.soltavex.support.ble.utils.BufferConverter

class BooleanResult(
    var isSuccess: Boolean = false,
) : BufferDeserializable {
    override fun setBuffer(buffer: ByteArray) {
        // Empty replies keep the prior value, false unless set.
        if (buffer.isEmpty()) return

        val converter = BufferConverter(buffer = buffer)

        isSuccess = converter.getU8() == 0
    }

    override fun toString(): String = "BooleanResult(isSuccess=$isSuccess)"
}
