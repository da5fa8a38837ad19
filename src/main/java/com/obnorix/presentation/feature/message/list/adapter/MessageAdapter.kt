/*
 * Binds MessageElement items into a sectioned list. Header elements use the section layout and
 * show only their date. Other elements use the message layout and show read state, text, date and
 * type tag. Load-more support comes from the LoadMoreModule interface.
 */
package com.obnorix.presentation.feature.message.list.adapter

import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.presentation.base.Text

class MessageAdapter : BaseSectionQuickAdapter<MessageElement, BaseViewHolder>(
    R.layout.list_item_message_section,
    R.layout.list_item_message
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MessageElement) {

        // setGone hides the view when passed true, so the unread icon shows only for unread
        // messages.
        holder.setGone(R.id.icon_unread, item.isRead)
        holder.setText(R.id.message, item.text.orEmpty())
        holder.setText(R.id.date, item.date?.buildCharSequence(context))

        holder.getView<TextView>(R.id.type).also { tvTag ->
            tvTag.text = item.type
            // Both branches set a background, so a recycled holder never keeps the previous item's
            // read style.
            tvTag.setBackgroundResource(
                if (item.isRead) R.drawable.bg_message_type_read else R.drawable.bg_message_type_other
            )
            tvTag.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: MessageElement) {
        helper.setText(R.id.title, item.date?.buildCharSequence(context))
    }
}
