// Stand-in for the vendor BLE SDK (served by no registry): ready-made command sets.
// Own code written from the app's callers.
package com.soltavex.support.ble.rover

import com.soltavex.support.ble.protocol.Command
import com.soltavex.support.ble.protocol.box.BoxCommands
import com.soltavex.support.ble.rover.factory.CommandFactory

object CommandManager {
    private val boxCommands by lazy {
        ProtocolRetrofit.Builder().addCommandFactory(Command::class.java, CommandFactory()).build()
            .create(BoxCommands::class.java)
    }

    @JvmStatic
    fun getBoxCommand(): BoxCommands = boxCommands
}
