package com.obnorix.presentation.feature.device.settings.adapter

import androidx.recyclerview.widget.DiffUtil

class SettingsDiffUtil : DiffUtil.ItemCallback<SettingEntity>() {
    /**
     * Rows match by their type and id; the spacer rows share one id.
     */
    override fun areItemsTheSame(oldItem: SettingEntity, newItem: SettingEntity): Boolean {
        return oldItem.viewType == newItem.viewType && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SettingEntity, newItem: SettingEntity): Boolean {
        return oldItem == newItem
    }
}
