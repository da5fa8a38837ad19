/*
 * Extends the library box command set with four device commands keyed by numeric command ID, each
 * returning a Command whose reply type decodes the device's answer.
 */
package com.obnorix.domain.controller.device.command

import com.soltavex.support.ble.protocol.Command
import com.soltavex.support.ble.rover.annotations.CommandID
import com.soltavex.support.ble.rover.annotations.U8

interface Box1Commands : com.soltavex.support.ble.protocol.box.BoxCommands {

    @CommandID(49)
    fun getInfo(
        /** Bitmap: 01 - 表示有關 Rover Action 音效的設定相關起始頁面，此時機伊會回覆目前之音效設定
        00 - 表示錯誤的 Control Code */
        @U8 control: Int = 0,
    ): Command<LockBoxInfoResult>

    /**
     * Takes the key as raw bytes and reports success through BooleanResult's zero-means-success
     * byte.
     */
    @CommandID(50)
    fun modifyDeviceKey(key: ByteArray): Command<BooleanResult>

    @CommandID(61)
    fun setEnableAutoLock(
        /** 0: disable, 1: enable */
        @U8 enable: Int = 0,
    ): Command<BooleanResult>

    @CommandID(62)
    fun setEnableSounds(
        /** 0: disable, 1: enable */
        @U8 enable: Int = 0,
    ): Command<BooleanResult>
}
