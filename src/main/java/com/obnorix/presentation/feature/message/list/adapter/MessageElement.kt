/*
 * One row of the message list that serves as a section header when isHeader is true, in which case
 * only date is shown.
 */
package com.obnorix.presentation.feature.message.list.adapter

import com.chad.library.adapter.base.entity.SectionEntity
import com.obnorix.presentation.base.Text

data class MessageElement(
    val id: String? = null,
    val title: String? = null,
    val text: String? = null,
    val link: String? = null,
    val date: Text? = null,
    val type: String? = null,
    val isRead: Boolean = false,
    override val isHeader: Boolean = false
) : SectionEntity
