/*
 * Binds a sectioned list of device history. Header rows show a date. Other rows show the time, the
 * status and who made the change. The load-more module adds paging.
 */
package com.obnorix.presentation.feature.device.history.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R

class DeviceRecordAdapter :
    BaseSectionQuickAdapter<HistoryElement, BaseViewHolder>(R.layout.list_item_device_record_date,
        R.layout.list_item_device_record),
    LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: HistoryElement) {
        holder.setText(R.id.time, item.time)
        holder.setText(R.id.status, item.status)
        // Without a color resource, the status text keeps the layout's default color.
        if (item.statusColor != null) {
            holder.setTextColorRes(R.id.status, item.statusColor)
        }
        holder.setText(R.id.user, context.getString(R.string.device_records_change_by, item.user))
    }

    override fun convertHeader(helper: BaseViewHolder, item: HistoryElement) {
        // Header rows carry their date text in the time field.
        helper.setText(R.id.date, item.time)
    }
}
