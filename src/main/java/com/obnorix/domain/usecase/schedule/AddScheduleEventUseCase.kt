/*
 * Builds and sends a new event for a schedule. The Calendar inputs become API strings, and the day
 * list depends on the event type. The updated Schedule from the server is passed to resultBlock,
 * or a default-constructed one when the response has no data.
 */
package com.obnorix.domain.usecase.schedule

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.schedule.EventType
import com.obnorix.domain.model.dto.schedule.Schedule
import com.obnorix.domain.usecase.UseCase
import com.obnorix.other.extensions.DataExtension
import com.obnorix.other.extensions.toFormatted
import com.obnorix.presentation.base.launchCatching
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class AddScheduleEventUseCase @Inject constructor(private val apiService: ApiService) : UseCase.AsyncFunction5<String, EventType, Calendar, Calendar, List<String>, Schedule>() {

    override fun perform(scope: CoroutineScope, scheduleId: String, eventType: EventType, start: Calendar, end: Calendar, days: List<String>,
                         resultBlock: (Result<Schedule>) -> Unit): Job {
        return scope.launchCatching(resultBlock = resultBlock) {
            // Weekly events default to the start's weekday when no days are given
            val daysList = when (eventType) {
                // Locale.ENGLISH keeps weekday names the same whatever the device language, so a
                // start on a Monday gives "monday".
                EventType.WEEK -> days.ifEmpty { listOf(SimpleDateFormat("EEEE", Locale.ENGLISH).format(start.time).lowercase()) }
                // A custom event takes a single date from start as yyyy-MM-dd, and the days
                // argument is ignored.
                EventType.CUSTOM -> listOf(start.toFormatted("yyyy-MM-dd"))
            }
            val eventStart = start.toFormatted("HH:mm")
            // HH:mm only runs from 00:00 to 23:59, so "24:00" is sent only for ranges that
            // isAllDayRange accepts; otherwise an end at 17:45 is sent as "17:45".
            val eventEnd = if (DataExtension.isAllDayRange(start, end)) "24:00" else end.toFormatted("HH:mm")
            apiService.addScheduleEvent(scheduleId, eventStart, eventEnd, daysList, eventType.key).data ?: Schedule()
        }
    }
}
