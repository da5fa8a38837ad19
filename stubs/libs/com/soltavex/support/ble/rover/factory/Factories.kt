// Stand-in for the vendor BLE SDK (served by no registry): factories that make each kind of command
// from its id, payload and reply class. Own code written from the app's callers.
package com.soltavex.support.ble.rover.factory

import com.soltavex.support.ble.core.ICommand
import com.soltavex.support.ble.protocol.Command
import com.soltavex.support.ble.protocol.base.HJUpgradeCommand
import com.soltavex.support.ble.protocol.base.LogCommand
import com.soltavex.support.ble.protocol.base.TransmissionCommand

abstract class ICommandFactory {
    abstract fun create(cmd: Int, payload: ByteArray, resultType: Class<Any>): ICommand<*>
}

class CommandFactory : ICommandFactory() {
    override fun create(cmd: Int, payload: ByteArray, resultType: Class<Any>) = Command(cmd, payload, resultType)
}

class TransmissionCommandFactory : ICommandFactory() {
    override fun create(cmd: Int, payload: ByteArray, resultType: Class<Any>) = TransmissionCommand(cmd, payload, resultType)
}

class LogCommandFactory : ICommandFactory() {
    override fun create(cmd: Int, payload: ByteArray, resultType: Class<Any>) = LogCommand(cmd, payload, resultType)
}

class HJUpgradeCommandFactory : ICommandFactory() {
    override fun create(cmd: Int, payload: ByteArray, resultType: Class<Any>) = HJUpgradeCommand(cmd, payload, resultType)
}
