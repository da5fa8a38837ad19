/*
 * Switches a schedule's active flag through the API's edit call and hands back the updated
 * Schedule, or a default-constructed Schedule when the response carries no data.
 */
package com.obnorix.domain.usecase.schedule

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.schedule.Schedule
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ActivateScheduleUseCase @Inject constructor(private val apiService: ApiService) : UseCase.AsyncFunction2<String, Boolean, Schedule>() {

    override fun perform(scope: CoroutineScope, scheduleId: String, isActive: Boolean, resultBlock: (Result<Schedule>) -> Unit): Job {
        // Work runs on the caller's scope, and the returned Job lets the caller cancel the
        // request.
        return scope.launchCatching(resultBlock = resultBlock) {
            apiService.editSchedule(scheduleId, isActive).data ?: Schedule()
        }
    }
}
