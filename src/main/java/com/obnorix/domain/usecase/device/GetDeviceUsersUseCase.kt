/*
 * Fetches the access entries for one device from ApiService inside a coroutine launched on the
 * caller's scope, and hands the outcome to resultBlock through launchCatching.
 */
package com.obnorix.domain.usecase.device

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.access.Access
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.EmptyCoroutineContext

class GetDeviceUsersUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncFunction1<String, List<Access>>() {

    override fun perform(
        scope: CoroutineScope,
        deviceId: String,
        resultBlock: ResultBlock<List<Access>>
    ): Job {
        return scope.launchCatching(EmptyCoroutineContext, resultBlock) {
            // A response with null data becomes an empty list, so callers never receive a null
            // list.
            apiService.getDeviceUsers(deviceId).data ?: emptyList<Access>()
        }
    }
}
