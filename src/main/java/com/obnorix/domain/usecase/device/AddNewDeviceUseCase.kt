/*
 * Registers a new device with the backend. The inputs become a flat map of string form fields,
 * which goes to apiService.addDevice inside scope.launchCatching, and the response's data is
 * delivered to resultBlock as a Device.
 */
package com.obnorix.domain.usecase.device

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.controller.device.DeviceType
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.model.dto.device.Setting
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class AddNewDeviceUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncFunction4<
        String,
        String,
        DeviceType,
        String,
        Device>() {

    override fun perform(
        scope: CoroutineScope,
        name: String,
        mac: String,
        type: DeviceType,
        timeZone: String,
        resultBlock: (result: Result<Device>) -> Unit
    ): Job {
        return scope.launchCatching(
            resultBlock = resultBlock
        ) {
            // UNKNOWN is sent as BOX, and every other type passes through unchanged.
            val convertedType = if (type == DeviceType.UNKNOWN) DeviceType.BOX else type
            val params = HashMap<String, String>().apply {
                put("name", name)
                put("address", mac)
                // The enum name is lowercased, so BOX is sent as box.
                put("type", convertedType.name.lowercase())
                // The time zone is stored under a bracketed key built from
                // Setting.Type.TIME_ZONE.key, which nests it inside the settings field.
                put("settings[${Setting.Type.TIME_ZONE.key}]", timeZone)
            }
            apiService.addDevice(params).data
        }
    }
}
