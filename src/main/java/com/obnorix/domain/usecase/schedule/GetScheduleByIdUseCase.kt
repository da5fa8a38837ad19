/*
 * Loads one schedule by its id in a coroutine launched on the given scope and passes it to
 * resultBlock.
 */
package com.obnorix.domain.usecase.schedule

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.schedule.Schedule
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class GetScheduleByIdUseCase @Inject constructor(private val apiService: ApiService) : UseCase.AsyncFunction1<String, Schedule>() {

    override fun perform(scope: CoroutineScope, scheduleId: String, resultBlock: (Result<Schedule>) -> Unit): Job {
        return scope.launchCatching(resultBlock = resultBlock) {
            // Missing data in the response yields a default-constructed Schedule rather than null.
            apiService.getScheduleDetail(scheduleId).data ?: Schedule()
        }
    }
}
