/*
 * Renames a device on the server. perform sends the id and the new name to apiService.editDevice.
 * The response's data field, the updated Device, goes to resultBlock by way of launchCatching.
 */
package com.obnorix.domain.usecase.device

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlin.Result
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class EditDeviceUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncFunction2<String, String, Device>() {

    /**
     * The caller passes resultBlock in and gets back the Job from launchCatching, so the result
     * arrives later through the callback.
     */
    override fun perform(
        scope: CoroutineScope,
        deviceId: String,
        deviceName: String,
        resultBlock: (Result<Device>) -> Unit
    ): Job = scope.launchCatching(EmptyCoroutineContext, resultBlock) {
        apiService.editDevice(deviceId, deviceName).data
    }
}
