/*
 * Lets a RecyclerView list diff tell which Access rows are the same entry and, by equals, whether
 * a matched row must be redrawn.
 */
package com.obnorix.presentation.feature.device.share.list.adapter

import androidx.recyclerview.widget.DiffUtil
import com.obnorix.domain.model.dto.access.Access

class InviteUserDiffUtil : DiffUtil.ItemCallback<Access>() {
    /**
     * Rows match by access id.
     */
    override fun areItemsTheSame(oldItem: Access, newItem: Access): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Access, newItem: Access): Boolean {
        return oldItem == newItem
    }
}
