// Stand-in for the vendor BLE SDK (served by no registry): the command that ProtocolRetrofit builds
// from an interface method. Own code written from the app's callers.
package com.soltavex.support.ble.protocol

import com.soltavex.support.ble.core.ICommand
import com.soltavex.support.ble.utils.HexString

open class Command<T>(
    override val cmd: Int,
    override val payload: ByteArray,
    override val resultType: Class<T>
) : ICommand<T> {
    override fun toString() = "${javaClass.simpleName}(cmd=$cmd, payload=${HexString.valueOf(payload)})"
}
