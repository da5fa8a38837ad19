/*
 * Matches language elements between list updates for DiffUtil.
 */
package com.obnorix.presentation.feature.language.adapter

import androidx.recyclerview.widget.DiffUtil

import com.obnorix.presentation.feature.language.LanguageViewState.Element

class LanguageDiffUtil : DiffUtil.ItemCallback<Element>() {
    override fun areItemsTheSame(oldItem: Element, newItem: Element): Boolean {
        // Identity rests on the Language alone, so an element whose selection changed keeps its
        // row and is only rebound.
        return oldItem.language == newItem.language
    }

    override fun areContentsTheSame(oldItem: Element, newItem: Element): Boolean {
        return oldItem == newItem
    }
}
