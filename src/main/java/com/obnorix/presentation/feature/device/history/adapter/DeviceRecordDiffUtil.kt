package com.obnorix.presentation.feature.device.history.adapter

import androidx.recyclerview.widget.DiffUtil

class DeviceRecordDiffUtil : DiffUtil.ItemCallback<HistoryElement>() {
    /**
     * Records match by id; headers have no id and match by their date text.
     */
    override fun areItemsTheSame(oldItem: HistoryElement, newItem: HistoryElement): Boolean {
        return oldItem.isHeader == newItem.isHeader && oldItem.id == newItem.id &&
                (oldItem.id != null || oldItem.time == newItem.time)
    }

    override fun areContentsTheSame(oldItem: HistoryElement, newItem: HistoryElement): Boolean {
        return oldItem == newItem
    }
}
