/*
 * Binds a page title row of the find-device list for view type 2. It writes the element's built
 * text into the page_title view.
 */
package com.obnorix.presentation.feature.device.add.find.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.presentation.feature.device.add.find.adapter.FindDeviceElement

class PageTitleProvider : BaseItemProvider<FindDeviceElement>() {

    override val itemViewType: Int = 2

    override val layoutId: Int = R.layout.list_item_device_page_title

    override fun convert(helper: BaseViewHolder, item: FindDeviceElement) {
        val title = item.data<FindDeviceElement.PageTitle>()

        // The text is built with the provider's context each time a row is bound.
        helper.setText(R.id.page_title, title.text.buildCharSequence(context))
    }
}
