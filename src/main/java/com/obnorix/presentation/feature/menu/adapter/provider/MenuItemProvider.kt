/*
 * Binds menu rows of the MENU view type, showing each entry's title and a leading icon in one
 * TextView.
 */
package com.obnorix.presentation.feature.menu.adapter.provider

import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.presentation.base.applyTo
import com.obnorix.presentation.feature.menu.adapter.MenuViewEntity

class MenuItemProvider : BaseItemProvider<MenuViewEntity>() {

    override fun convert(helper: BaseViewHolder, item: MenuViewEntity) {
        val menu: MenuViewEntity.Menu = item.data()
        val textView: TextView = helper.getView(R.id.title)
        menu.title.applyTo(textView)
        // Sets all four compound drawables on every bind, so a recycled row loses its earlier
        // icon; 0 leaves top, right and bottom empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(menu.iconResId, 0, 0, 0)
    }

    override val itemViewType: Int
        get() = MenuViewEntity.MENU

    override val layoutId: Int
        get() = R.layout.list_item_menu_item
}
