/*
 * Binds each language list element to a list_item_language row, showing the language's name text
 * and logo image, and showing the selected mark only on the element flagged as selected.
 */
package com.obnorix.presentation.feature.language.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.presentation.feature.language.LanguageViewState.Element

class LanguageAdapter : BaseQuickAdapter<Element, BaseViewHolder>(
    layoutResId = R.layout.list_item_language,
) {
    override fun convert(holder: BaseViewHolder, item: Element) {
        holder.setText(R.id.title, item.language.nameResId)
        holder.setImageResource(R.id.image, item.language.logoResId)
        // The mark is toggled per row on every bind, so a recycled row never keeps another
        // element's mark.
        holder.setVisible(R.id.icon_selected, item.isSelected)
    }
}
