/*
 * Updates one existing event of a schedule with new times and a single day value, converting start
 * and end the same way as adding an event does. The updated Schedule from the server goes to
 * resultBlock, or a default-constructed one when the response has no data.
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

class EditScheduleEventUseCase @Inject constructor(private val apiService: ApiService) :
    UseCase.AsyncFunction5<String, String, EventType, Calendar, Calendar, Schedule>() {

    override fun perform(scope: CoroutineScope, scheduleId: String, eventId: String, eventType: EventType, start: Calendar, end: Calendar,
                         resultBlock: (Result<Schedule>) -> Unit): Job {
        return scope.launchCatching(resultBlock = resultBlock) {
            val day = when (eventType) {
                // Unlike adding, a weekly event is edited with exactly one weekday, always taken
                // from start in lowercase English, e.g. "friday".
                EventType.WEEK -> SimpleDateFormat("EEEE", Locale.ENGLISH).format(start.time).lowercase()
                EventType.CUSTOM -> start.toFormatted("yyyy-MM-dd")
            }
            val eventStart = start.toFormatted("HH:mm")
            // A start at 09:00 is sent as "09:00", and an all-day range swaps the formatted end
            // for "24:00".
            val eventEnd = if (DataExtension.isAllDayRange(start, end)) "24:00" else end.toFormatted("HH:mm")
            apiService.editScheduleEvent(scheduleId, eventId, eventStart, eventEnd, day, eventType.key).data ?: Schedule()
        }
    }
}
