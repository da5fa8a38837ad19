/*
 * Binds one device entry in the find-device list. Elements with view type 3 come here, and convert
 * sets the title text. It then picks the text color and background from isNewDevice.
 */
package com.obnorix.presentation.feature.device.add.find.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.presentation.feature.device.add.find.adapter.FindDeviceElement

class DeviceProvider : BaseItemProvider<FindDeviceElement>() {

    /**
     * This value has to differ from the other providers' types (1, 2, 4, 5) so the multi-type
     * adapter can tell which provider to use.
     */
    override val itemViewType: Int = 3

    override val layoutId: Int = R.layout.list_item_device_address

    override fun convert(helper: BaseViewHolder, item: FindDeviceElement) {
        val device = item.data<FindDeviceElement.Device>()

        helper.setText(R.id.title, device.title.buildCharSequence(context))

        // Both branches set the color and the background, because a recycled row would otherwise
        // keep the previous item's styling.
        if (device.isNewDevice) {
            helper.setTextColorRes(R.id.title, R.color.text_primary)
            helper.setBackgroundResource(R.id.title, R.drawable.bg_device_address_new)
        } else {
            helper.setTextColorRes(R.id.title, R.color.blue)
            helper.setBackgroundResource(R.id.title, R.drawable.bg_device_address_active)
        }
    }
}
