/*
 * Fetches a single device by id. perform calls apiService.getDevice and hands the response's data
 * to resultBlock as the Device, through launchCatching.
 */
package com.obnorix.domain.usecase.device

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlin.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class GetDeviceUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncFunction1<String, Device>() {

    override fun perform(
        scope: CoroutineScope,
        deviceId: String,
        resultBlock: (Result<Device>) -> Unit
    ): Job = scope.launchCatching(resultBlock) {
        apiService.getDevice(deviceId).data
    }
}
