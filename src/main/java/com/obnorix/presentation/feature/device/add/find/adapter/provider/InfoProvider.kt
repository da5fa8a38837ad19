/*
 * Binds the info block of the find-device list for view type 5. It shows a fixed page title
 * string, a message, and an icon, with the color resource taken from the element.
 */
package com.obnorix.presentation.feature.device.add.find.adapter.provider

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.other.extensions.setTint
import com.obnorix.presentation.feature.device.add.find.adapter.FindDeviceElement

class InfoProvider : BaseItemProvider<FindDeviceElement>() {

    override val itemViewType: Int = 5

    override val layoutId: Int = R.layout.list_item_device_info

    override fun convert(helper: BaseViewHolder, item: FindDeviceElement) {
        val info = item.data<FindDeviceElement.Info>()
        helper.setText(R.id.page_title, R.string.add_device_title)
        helper.setText(R.id.title, info.title.buildCharSequence(context))
        // The same color resource is used for the text here and, two lines below, as the icon's
        // tint, so the two always match.
        helper.setTextColorRes(R.id.title, info.color)
        helper.setImageResource(R.id.icon, info.icon)
        helper.getView<ImageView>(R.id.icon).setTint(info.color)
    }
}
