/*
 * Empties an adapter and shows an inflated empty-list view with the given message, or a default
 * string resource.
 */
package com.obnorix.other.extensions

import android.view.LayoutInflater
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obnorix.R
import com.obnorix.databinding.ViewEmptyListBinding
import com.obnorix.presentation.base.Text

fun <T> BaseQuickAdapter<T, *>.showEmptyView(
    layoutInflater: LayoutInflater,
    text: Text
) {
    // The data is cleared first so the adapter shows the empty view rather than old items.
    setNewInstance(mutableListOf())

    val viewEmptyBinding = ViewEmptyListBinding.inflate(layoutInflater)
    text.applyTo(viewEmptyBinding.message)
    setEmptyView(viewEmptyBinding.root)
}

fun <T> BaseQuickAdapter<T, *>.showEmptyView(
    layoutInflater: LayoutInflater
) {
    showEmptyView(
        layoutInflater = layoutInflater,
        text = Text.ResourceId(R.string.empty_list_text)
    )
}
