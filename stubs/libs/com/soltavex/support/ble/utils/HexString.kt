// Stand-in for the vendor BLE SDK (served by no registry): bytes as hex text, e.g. [0x0A, 0xFF] -> "0AFF".
package com.soltavex.support.ble.utils

object HexString {
    @JvmStatic
    fun valueOf(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }
}
