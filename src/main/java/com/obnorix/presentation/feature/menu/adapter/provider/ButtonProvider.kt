/*
 * Binds menu rows of the BUTTON view type: the provider-based adapter matches items to this
 * provider by itemViewType, inflates list_item_menu_button for them, and convert writes the
 * button's title, built with the provider's context, into button_action.
 */
package com.obnorix.presentation.feature.menu.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.presentation.base.buildCharSequence
import com.obnorix.presentation.feature.menu.adapter.MenuViewEntity

class ButtonProvider : BaseItemProvider<MenuViewEntity>() {

    override fun convert(helper: BaseViewHolder, item: MenuViewEntity) {
        val button: MenuViewEntity.Button = item.data()

        helper.setText(R.id.button_action, button.title.buildCharSequence(context))
    }

    override val itemViewType: Int
        get() = MenuViewEntity.BUTTON

    override val layoutId: Int
        get() = R.layout.list_item_menu_button
}
