/*
 * Binds a section heading in the find-device list for elements with view type 4. It writes the
 * section's built title into the title view of the section layout.
 */
package com.obnorix.presentation.feature.device.add.find.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.presentation.feature.device.add.find.adapter.FindDeviceElement

class DeviceSectionProvider : BaseItemProvider<FindDeviceElement>() {

    override val itemViewType: Int = 4

    override val layoutId: Int = R.layout.list_item_device_section

    override fun convert(helper: BaseViewHolder, item: FindDeviceElement) {
        val section = item.data<FindDeviceElement.DeviceSection>()
        // Only the title is set, so the section layout has nothing else that changes between
        // items.
        helper.setText(R.id.title, section.title.buildCharSequence(context))
    }
}
