/*
 * Binds menu rows of the DEVICE view type to list_item_menu_device, writing the device's title
 * into the title view.
 */
package com.obnorix.presentation.feature.menu.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.presentation.base.buildCharSequence
import com.obnorix.presentation.feature.menu.adapter.MenuViewEntity

class DeviceProvider : BaseItemProvider<MenuViewEntity>() {

    override fun convert(helper: BaseViewHolder, item: MenuViewEntity) {
        // The declared type fixes what item.data() must return here; an item tagged DEVICE is
        // expected to carry a Device.
        val device: MenuViewEntity.Device = item.data()

        helper.setText(R.id.title, device.title.buildCharSequence(context))
    }

    override val itemViewType: Int
        get() = MenuViewEntity.DEVICE

    override val layoutId: Int
        get() = R.layout.list_item_menu_device
}
