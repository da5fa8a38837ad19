/*
 * Fetches the schedules attached to a device and passes only the first one to resultBlock.
 */
package com.obnorix.domain.usecase.schedule

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.schedule.Schedule
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class GetDeviceScheduleUseCase @Inject constructor(private val apiService: ApiService) : UseCase.AsyncFunction1<String, Schedule>(){

    override fun perform(scope: CoroutineScope, deviceId: String, resultBlock: (Result<Schedule>) -> Unit): Job {
        return scope.launchCatching(resultBlock = resultBlock) {
            // A null data field and an empty list both end in a default-constructed Schedule, so
            // this block never yields null.
            apiService.getScheduleDevice(deviceId).data?.firstOrNull() ?: Schedule()
        }
    }
}
