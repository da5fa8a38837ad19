// Stand-in for the vendor BLE SDK (served by no registry): the other command kinds the app registers
// factories for. They travel like Command. Own code written from the app's callers.
package com.soltavex.support.ble.protocol.base

import com.soltavex.support.ble.protocol.Command

class TransmissionCommand<T>(cmd: Int, payload: ByteArray, resultType: Class<T>) : Command<T>(cmd, payload, resultType)

class LogCommand<T>(cmd: Int, payload: ByteArray, resultType: Class<T>) : Command<T>(cmd, payload, resultType)

class HJUpgradeCommand<T>(cmd: Int, payload: ByteArray, resultType: Class<T>) : Command<T>(cmd, payload, resultType)
