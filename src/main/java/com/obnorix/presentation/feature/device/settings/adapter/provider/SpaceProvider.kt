/*
 * Binds spacer rows whose height comes either from a dimension resource on the item or from the
 * height the row layout declares. The declared height is captured once per provider, so a recycled
 * spacer that was given a custom height can be put back to the default.
 */
package com.obnorix.presentation.feature.device.settings.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.presentation.feature.device.settings.adapter.EMPTY_RESOURCE_ID
import com.obnorix.presentation.feature.device.settings.adapter.SettingEntity

class SpaceProvider : BaseItemProvider<SettingEntity>() {

    override val layoutId: Int
        get() = R.layout.list_item_settings_space

    override val itemViewType: Int
        get() = SettingEntity.TYPE_SPACE

    /**
     * The layout's own row height, read from the first row this provider binds. It is kept for the
     * provider's lifetime so every later row can be reset to it.
     */
    private var layoutHeight: Int? = null

    /**
     * item <- SettingEntity.Space
     */
    override fun convert(helper: BaseViewHolder, item: SettingEntity) {
        // Unlike the other providers, a wrong item type throws IllegalArgumentException here
        // instead of being skipped.
        require(item is SettingEntity.Space)

        // This runs before any height is changed below, so the first read gets the layout height
        // and not a custom one.
        val defaultHeight = layoutHeight ?: helper.itemView.layoutParams.height.also { layoutHeight = it }

        // EMPTY_RESOURCE_ID means no dimension was given, and the row keeps the height from its
        // layout.
        if (item.heightDimenResId != EMPTY_RESOURCE_ID) {
            val height = context.resources.getDimension(item.heightDimenResId)
            helper.itemView.apply {
                val calculatedWidth = width
                layoutParams = layoutParams.apply {
                    width = calculatedWidth
                    // getDimension returns pixels as a float, and toInt truncates it. For example,
                    // 12.75 becomes 12.
                    this.height = height.toInt()
                }
            }
        } else {
            helper.itemView.apply {
                layoutParams = layoutParams.apply { height = defaultHeight }
            }
        }
    }
}
