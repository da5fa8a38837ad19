/*
 * Builds the message list for the adapter, inserting a date header element before each run of
 * messages whose formatted dateAt differs from the previous message's. As in the history mapping,
 * sectionDate lives on the instance and persists between calls.
 */
package com.obnorix.domain.model.mapper

import com.obnorix.domain.model.dto.message.Message
import com.obnorix.other.extensions.toDateFormat
import com.obnorix.presentation.base.BaseMapper
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.feature.message.list.adapter.MessageElement

class MessageMapper : BaseMapper<List<Message>, List<MessageElement>>() {

    private var sectionDate: String? = null

    override fun map(list: List<Message>): List<MessageElement> {
        val result = mutableListOf<MessageElement>()
        list.forEach { message ->
            val date = message.dateAt?.toDateFormat(output = "dd.MM.yy")
            // A null dateAt compares equal to a null sectionDate, so messages without a date get
            // no header while sectionDate is still null. After a dated message, they get a header
            // with empty text.
            if (date != sectionDate) {
                sectionDate = date
                MessageElement(
                    date = Text.String(date.orEmpty()),
                    isHeader = true
                ).apply {
                    result.add(this)
                }
            }
            MessageElement(
                id = message.id,
                title = message.title.orEmpty(),
                text = message.text,
                link = message.link,
                date = Text.String(message.dateAt?.toDateFormat(output = "hh:mm aa").orEmpty()),
                type = message.type,
                isRead = message.isRead ?: false,
            ).apply {
                result.add(this)
            }
        }
        return result
    }
}
