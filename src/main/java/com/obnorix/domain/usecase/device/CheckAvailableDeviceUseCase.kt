/*
 * Asks the backend whether a device with the given MAC address and optional type is available. The
 * data field of the response reaches resultBlock as an AvailableDevice.
 */
package com.obnorix.domain.usecase.device

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.controller.device.DeviceType
import com.obnorix.domain.model.dto.device.AvailableDevice
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CheckAvailableDeviceUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncFunction2<String, DeviceType?, AvailableDevice>() {

    override fun perform(
        scope: CoroutineScope,
        mac: String,
        type: DeviceType?,
        resultBlock: (result: Result<AvailableDevice>) -> Unit
    ): Job {
        return scope.launchCatching(
            resultBlock = resultBlock
        ) {
            // UNKNOWN maps to BOX. A null type stays null, so checkAvailableDevice then gets a
            // null type string instead of a lowercased name.
            val convertedType = if (type == DeviceType.UNKNOWN) DeviceType.BOX else type
            apiService.checkAvailableDevice(mac, convertedType?.name?.lowercase()).data
        }
    }
}
