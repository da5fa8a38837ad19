/*
 * Holds one history row. When isHeader is true, the adapter shows it as a date header.
 */
package com.obnorix.presentation.feature.device.history.adapter

import com.chad.library.adapter.base.entity.SectionEntity

data class HistoryElement(val id: String? = null,
    val time: String,
    val status: String? = null,
    val user: String? = null,
    val statusColor: Int? = null,
    override val isHeader: Boolean = false) : SectionEntity
