/*
 * Tells DiffUtil how rows of the Bluetooth search list relate, so list updates animate moves and
 * changes instead of rebinding every row.
 */
package com.obnorix.presentation.feature.device.add.type.search.adapter

import androidx.recyclerview.widget.DiffUtil
import com.obnorix.presentation.feature.device.add.type.search.BluetoothDeviceViewState

class BluetoothDeviceDiffUtil : DiffUtil.ItemCallback<BluetoothDeviceViewState.Element>() {
    /**
     * Rows match by MAC address, the key the list is de-duplicated by.
     */
    override fun areItemsTheSame(oldItem: BluetoothDeviceViewState.Element, newItem: BluetoothDeviceViewState.Element): Boolean {
        return oldItem.address == newItem.address
    }

    override fun areContentsTheSame(oldItem: BluetoothDeviceViewState.Element, newItem: BluetoothDeviceViewState.Element): Boolean {
        // Uses Element's equals. A row whose contents differ under it is rebound in place rather
        // than treated as a new row.
        return oldItem == newItem
    }
}
