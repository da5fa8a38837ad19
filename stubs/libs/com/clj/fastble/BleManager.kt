// Stand-in for FastBle's BleManager (served by no registry), only what FindDeviceManager calls: a scan
// of the simulated boxes in range (package devicesim) that ends after SCAN_TIMEOUT or on cancelScan,
// and dropping the phone's links to the boxes. Callbacks run on the main thread.
package com.clj.fastble

import android.os.Handler
import android.os.Looper
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import devicesim.BoxSimulator

class BleManager private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var callback: BleScanCallback? = null
    private val found = mutableListOf<BleDevice>()
    private val timeout = Runnable { cancelScan() }

    /** Starts a scan; one that is running ends first. Each box in range is reported once. */
    fun scan(callback: BleScanCallback) {
        cancelScan()
        this.callback = callback
        found.clear()
        callback.onScanStarted(true)
        BoxSimulator.inRange().forEach { box ->
            handler.post {
                if (this.callback === callback) {
                    val device = BleDevice(box.mac, box.name)
                    found += device
                    callback.onScanning(device)
                }
            }
        }
        handler.postDelayed(timeout, SCAN_TIMEOUT)
    }

    fun cancelScan() {
        val callback = callback ?: return
        this.callback = null
        handler.removeCallbacks(timeout)
        callback.onScanFinished(found.toList())
    }

    fun disconnectAllDevice() = BoxSimulator.disconnectAll()

    companion object {
        private const val SCAN_TIMEOUT = 10_000L
        private val shared by lazy { BleManager() }

        @JvmStatic
        fun getInstance() = shared
    }
}
