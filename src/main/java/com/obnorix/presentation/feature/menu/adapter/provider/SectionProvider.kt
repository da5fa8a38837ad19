/*
 * Binds menu rows of the SECTION view type to list_item_menu_section, writing the section title
 * into its title view.
 */
package com.obnorix.presentation.feature.menu.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.presentation.base.buildCharSequence
import com.obnorix.presentation.feature.menu.adapter.MenuViewEntity

class SectionProvider : BaseItemProvider<MenuViewEntity>() {

    override fun convert(helper: BaseViewHolder, item: MenuViewEntity) {
        val section: MenuViewEntity.Section = item.data()
        // The title is turned into text at bind time with the provider's context, not when the
        // item is created.
        helper.setText(R.id.title, section.title.buildCharSequence(context))
    }

    override val itemViewType: Int
        get() = MenuViewEntity.SECTION

    override val layoutId: Int
        get() = R.layout.list_item_menu_section
}
