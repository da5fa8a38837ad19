/*
 * Deletes a whole schedule by id through ApiService in a coroutine started by launchCatching, and
 * returns the Job so the caller can cancel it.
 */
package com.obnorix.domain.usecase.schedule

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class RemoveScheduleUseCase @Inject constructor(
    private val apiService: ApiService
): UseCase.AsyncProcedure1<String>() {
    override fun perform(
        scope: CoroutineScope,
        scheduleId: String,
        resultBlock: (Result<Unit>) -> Unit
    ): Job {
        return scope.launchCatching(resultBlock) {
            // The result type is Unit, so callers learn only whether the deletion finished.
            apiService.deleteSchedule(scheduleId)
        }
    }
}
