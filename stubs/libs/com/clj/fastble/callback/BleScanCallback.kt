// Stand-in for FastBle's scan callback (served by no registry); called on the main thread.
// Own code written from FindDeviceManager, its one caller.
package com.clj.fastble.callback

import com.clj.fastble.data.BleDevice

abstract class BleScanCallback {
    abstract fun onScanStarted(success: Boolean)
    abstract fun onScanning(bleDevice: BleDevice)
    abstract fun onScanFinished(scanResultList: List<BleDevice>)
}
