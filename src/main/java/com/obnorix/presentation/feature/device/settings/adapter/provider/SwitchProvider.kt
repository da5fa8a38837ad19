/*
 * Binds switch rows with a title, an optional hint and a toggle. The title and hint fade to 0.4
 * alpha and the toggle is disabled when the item is not enabled. The checked state is applied on
 * every bind, so recycled rows show their own item's value.
 */
package com.obnorix.presentation.feature.device.settings.adapter.provider

import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.presentation.feature.device.settings.adapter.SettingEntity
import com.kyleduo.switchbutton.SwitchButton

class SwitchProvider : BaseItemProvider<SettingEntity>() {

    override val layoutId: Int
        get() = R.layout.list_item_settings_switch

    override val itemViewType: Int
        get() = SettingEntity.TYPE_SWITCH

    /**
     * item <- SettingEntity.Switch
     */
    override fun convert(helper: BaseViewHolder, item: SettingEntity) {
        val itemSwitch = item as? SettingEntity.Switch ?: return

        helper.getView<TextView>(R.id.title).apply {
            itemSwitch.title.applyTo(this)
            alpha = if (itemSwitch.isEnable) 1f else 0.4f
        }

        // With no hint, the old text stays in the view but is hidden. A recycled row therefore
        // never shows the hint of an earlier item.
        helper.getView<TextView>(R.id.hint).apply {
            itemSwitch.hint?.applyTo(this)
            isVisible = itemSwitch.hint != null
            alpha = if (itemSwitch.isEnable) 1f else 0.4f
        }

        // Only the checked and enabled flags are set here. No change listener is attached to the
        // toggle in this provider.
        helper.getView<SwitchButton>(R.id.switch_view).apply {
            item as SettingEntity.Switch
            isChecked = item.isChecked
            isEnabled = item.isEnable
        }
    }
}
