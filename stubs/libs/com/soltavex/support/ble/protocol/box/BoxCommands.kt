// Stand-in for the vendor BLE SDK (served by no registry): the box commands common to all box models.
// Own code written from the app's callers; the ids are the ones the simulated boxes (devicesim) answer.
package com.soltavex.support.ble.protocol.box

import com.soltavex.support.ble.protocol.Command
import com.soltavex.support.ble.protocol.box.model.BoxLockInfoResult
import com.soltavex.support.ble.protocol.box.model.BoxLockResult
import com.soltavex.support.ble.protocol.box.model.BoxUnlockResult
import com.soltavex.support.ble.rover.annotations.CommandID
import com.soltavex.support.ble.rover.annotations.U8

interface BoxCommands {
    /** [time] is whole seconds since the epoch, sent as 4 bytes. */
    @CommandID(0x21)
    fun unlock(@U8 index: Int, @U8 mode: Int, time: Long, @U8 flags: Int): Command<BoxUnlockResult>

    @CommandID(0x22)
    fun lock(@U8 index: Int, @U8 mode: Int, time: Long, @U8 flags: Int): Command<BoxLockResult>

    @CommandID(0x23)
    fun getLockInfo(): Command<BoxLockInfoResult>
}
