// Stand-in for FastBle's scan result (served by no registry): the MAC and advertised name of a box
// found by BleManager.scan. Own code written from the app's callers.
package com.clj.fastble.data

class BleDevice(val mac: String, val name: String?) {
    override fun toString() = "BleDevice($mac, $name)"
}
