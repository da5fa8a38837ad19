/*
 * Binds a settings row of type Select to a layout of an icon, a title and a value, and fades the
 * whole row when the item is disabled.
 */
package com.obnorix.presentation.feature.device.settings.adapter.provider

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.other.extensions.setTint
import com.obnorix.presentation.feature.device.settings.adapter.SettingEntity

class SelectProvider : BaseItemProvider<SettingEntity>() {

    override val layoutId: Int
        get() = R.layout.list_item_settings_select

    override val itemViewType: Int
        get() = SettingEntity.TYPE_SELECT

    /**
     * item <- SettingEntity.Select
     */
    override fun convert(helper: BaseViewHolder, item: SettingEntity) {
        // The adapter sends only Select items to this view type; any other SettingEntity leaves
        // the row as it was.
        val select = item as? SettingEntity.Select ?: return

        helper.getView<ImageView>(R.id.icon).apply {
            // Enabled rows get the main tint at full opacity. Disabled rows get the secondary text
            // tint at 0.4 alpha, and so do the title and value below.
            setTint(if (select.isEnable) R.color.main else R.color.text_secondary)
            alpha = if (select.isEnable) 1f else 0.4f
        }

        helper.getView<TextView>(R.id.title).apply {
            select.title.applyTo(this)
            alpha = if (select.isEnable) 1f else 0.4f
        }
        helper.getView<TextView>(R.id.value).apply {
            select.value.applyTo(this)
            alpha = if (select.isEnable) 1f else 0.4f
        }
    }
}
