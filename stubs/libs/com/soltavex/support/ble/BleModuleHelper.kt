// Stand-in for the vendor BLE SDK (com.soltavex.support.ble, served by no registry): module start-up.
// Own code written from the app's callers; sessions talk to the simulated boxes of package devicesim.
package com.soltavex.support.ble

import android.app.Application

object BleModuleHelper {
    /** The application the module was started with; sessions refuse to connect before init. */
    var application: Application? = null
        private set

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }
}
