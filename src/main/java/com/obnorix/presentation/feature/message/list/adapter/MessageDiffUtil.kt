package com.obnorix.presentation.feature.message.list.adapter

import androidx.recyclerview.widget.DiffUtil

class MessageDiffUtil : DiffUtil.ItemCallback<MessageElement>() {
    /**
     * Messages match by id; section headers (no id) match by their date.
     */
    override fun areItemsTheSame(oldItem: MessageElement, newItem: MessageElement): Boolean {
        return oldItem.id == newItem.id && oldItem.isHeader == newItem.isHeader &&
            (oldItem.id != null || oldItem.date == newItem.date)
    }

    override fun areContentsTheSame(oldItem: MessageElement, newItem: MessageElement): Boolean {
        return oldItem == newItem
    }
}
