/*
 * Turns device history entries into one flat list for the history adapter, adding a header element
 * whenever an entry's formatted day differs from the previous entry's. sectionDate stays on the
 * instance, so its value carries over from one map call to the next.
 */
package com.obnorix.domain.model.mapper

import androidx.annotation.ColorRes
import com.obnorix.R
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.model.dto.device.History
import com.obnorix.other.extensions.toDateFormat
import com.obnorix.presentation.base.BaseMapper
import com.obnorix.presentation.feature.device.history.adapter.HistoryElement

class HistoryMapper : BaseMapper<List<History>, List<HistoryElement>>() {

    private var sectionDate: String? = null

    override fun map(list: List<History>): List<HistoryElement> {
        val result = mutableListOf<HistoryElement>()

        // Headers follow adjacent entries only, so days must arrive grouped. Days 1, 1, 2, 1 yield
        // headers 1, 2, 1.
        list.forEach { history ->
            val date = history.date.toDateFormat(output = "dd MMM yyyy")
            if (date != sectionDate) {
                sectionDate = date
                HistoryElement(time = date, isHeader = true).apply {
                    result.add(this)
                }
            }

            val time = history.date.toDateFormat(output = "hh:mm aa")
            // A LOCKED status becomes "Locked", and a null status becomes an empty string.
            val status = (history.status?.name ?: "").lowercase().replaceFirstChar { it.uppercase() }
            val userName = history.user?.name.orEmpty()
            val statusColor = getColorByStatus(history.status)

            HistoryElement(
                id = history.id,
                time = time,
                status = status,
                user = userName,
                statusColor = statusColor
            ).apply {
                result.add(this)
            }
        }

        return result
    }

    @ColorRes
    private fun getColorByStatus(status: Device.Status?) = when (status) {
        Device.Status.LOCKED -> R.color.red
        Device.Status.OPENED -> R.color.green
        else -> R.color.blue
    }
}
