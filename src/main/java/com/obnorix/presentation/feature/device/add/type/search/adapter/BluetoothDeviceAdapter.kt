/*
 * Binds each BluetoothDeviceViewState.Element into a list_item_bluetooth_device row. The title
 * Text is built into a CharSequence with the adapter's context, and the icon shows for every
 * device type except UNKNOWN.
 */
package com.obnorix.presentation.feature.device.add.type.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.domain.controller.device.DeviceType
import com.obnorix.presentation.feature.device.add.type.search.BluetoothDeviceViewState

class BluetoothDeviceAdapter : BaseQuickAdapter<BluetoothDeviceViewState.Element, BaseViewHolder>(
    R.layout.list_item_bluetooth_device
) {

    override fun convert(holder: BaseViewHolder, item: BluetoothDeviceViewState.Element) {
        val title = item.title.buildCharSequence(context)
        holder.setText(R.id.title, title)

        holder.setVisible(R.id.icon, item.type != DeviceType.UNKNOWN)
    }
}
