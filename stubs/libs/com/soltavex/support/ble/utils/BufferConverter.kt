// Stand-in for the vendor BLE SDK (served by no registry): sequential reader of a reply payload,
// big-endian. Own code written from the app's callers.
package com.soltavex.support.ble.utils

class BufferConverter(private val buffer: ByteArray) {
    private var position = 0

    fun getU8(): Int = buffer[position++].toInt() and 0xFF

    fun getU16(): Int = (getU8() shl 8) or getU8()
}
