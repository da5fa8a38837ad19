/*
 * Adds one device command, ID 0x33, that sends a @U8 key type defaulting to 1 and a string key,
 * with a library-defined result type.
 */
package com.obnorix.domain.controller.device.command

import com.soltavex.support.ble.protocol.Command
import com.soltavex.support.ble.protocol.keybox.model.KeyboxModifyDeviceKeyResult
import com.soltavex.support.ble.rover.annotations.CommandID
import com.soltavex.support.ble.rover.annotations.U8

interface BoxCommands : com.soltavex.support.ble.protocol.box.BoxCommands {

    @CommandID(0x33)
    fun modifyDeviceKey(
        @U8 keyType: Int = 1,
        key: String,
    ): Command<KeyboxModifyDeviceKeyResult>
}
