/*
 * Deletes one event from a schedule through ApiService in a coroutine started by launchCatching,
 * with resultBlock typed to take a Result of the returned Schedule.
 */
package com.obnorix.domain.usecase.schedule

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.schedule.Schedule
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class RemoveScheduleEventUseCase @Inject constructor(
    private val apiService: ApiService
): UseCase.AsyncFunction2<String, String, Schedule>() {
    override fun perform(
        scope: CoroutineScope,
        scheduleId: String,
        eventId: String,
        resultBlock: (Result<Schedule>) -> Unit
    ): Job {
        return scope.launchCatching(resultBlock) {
            // When the response carries no data, a default Schedule() is produced instead, so the
            // value is never null.
            apiService.deleteScheduleEvent(scheduleId, eventId).data ?: Schedule()
        }
    }
}
