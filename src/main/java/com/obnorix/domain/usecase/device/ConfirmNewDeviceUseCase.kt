/*
 * Confirms a newly added device by its id. apiService.conformNewDevice runs inside
 * scope.launchCatching, and the data of its response, a Device, is passed to resultBlock.
 */
package com.obnorix.domain.usecase.device

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ConfirmNewDeviceUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncFunction1<String, Device>() {

    override fun perform(
        scope: CoroutineScope,
        deviceId: String,
        resultBlock: (result: Result<Device>) -> Unit
    ): Job {
        return scope.launchCatching(
            resultBlock = resultBlock
        ) {
            // Only the response's data field reaches the caller.
            apiService.conformNewDevice(deviceId).data
        }
    }
}
