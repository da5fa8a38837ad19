/*
 * Decodes a three-byte reply into three key values, one per byte, in the order abKey, aKey, cKey.
 */
package com.soltavex.support.ble.protocol.bike.model

import com.soltavex.support.ble.core.BufferDeserializable
import com.soltavex.support.ble.utils.BufferConverter

/**
 * 调整拨叉顺序
 */
class FingerOrderResult: BufferDeserializable{

    var abKey:Int = 0
    var aKey:Int = 0
    var cKey:Int = 0

    override fun setBuffer(buffer: ByteArray) {
        // Any other length, including an empty buffer, is ignored, and the fields keep their
        // previous values.
        if(buffer.size != 3) return
        val converter = BufferConverter(buffer)
        abKey = converter.getU8()
        aKey = converter.getU8()
        cKey = converter.getU8()
    }

    override fun toString(): String {
        return "FingerOrderResult(abKey=$abKey, aKey=$aKey, cKey=$cKey)"
    }

}
