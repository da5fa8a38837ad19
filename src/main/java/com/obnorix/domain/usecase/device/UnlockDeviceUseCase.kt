/*
 * Asks ApiService to unlock a device in a coroutine on the given scope and passes the resulting
 * Device to resultBlock.
 */
package com.obnorix.domain.usecase.device

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class UnlockDeviceUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncFunction1<String, Device>() {

    override fun perform(
        scope: CoroutineScope,
        deviceId: String,
        resultBlock: ResultBlock<Device>
    ): Job {
        return scope.launchCatching(resultBlock = resultBlock) {
            // The response data is passed on as it is, with no default, unlike the empty-list
            // fallback in GetDeviceUsersUseCase.
            apiService.unlock(deviceId).data
        }
    }
}
