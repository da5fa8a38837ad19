/*
 * Models device commands as a sealed hierarchy, so every subtype supplies an address and a key,
 * and a when over Command can cover all cases exhaustively.
 */
package com.obnorix.domain.controller.device.background

import com.obnorix.domain.controller.device.DeviceType

sealed class Command {

    abstract val key: String
    abstract val address: String

    /**
     * Connect is the only command that carries a DeviceType.
     */
    data class Connect(
        override val address: String,
        override val key: String,
        val type: DeviceType
    ) : Command()

    data class Unlock(
        override val address: String,
        override val key: String
    ) : Command()

    data class Lock(
        override val address: String,
        override val key: String
    ) : Command()

    data class Disconnect(
        override val address: String,
        override val key: String
    ) : Command()

    data class Setting(
        override val address: String,
        override val key: String,
        val type: Type
    ) : Command() {

        sealed class Type {
            /**
             * Both setting types default isEnable to true, so Sounds() with no argument has
             * isEnable true.
             */
            data class Sounds(val isEnable: Boolean = true) : Type()
            data class AutoLock(val isEnable: Boolean = true) : Type()
        }
    }
}
