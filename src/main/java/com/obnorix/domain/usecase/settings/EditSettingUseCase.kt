/*
 * Sends a new value for one setting of a device through ApiService inside launchCatching and
 * yields the updated Setting, with resultBlock typed to take it.
 */
package com.obnorix.domain.usecase.settings

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.device.Setting
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class EditSettingUseCase @Inject constructor(
    private val apiService: ApiService
): UseCase.AsyncFunction3<String, String, Any?, Setting>() {
    override fun perform(
        scope: CoroutineScope,
        deviceId: String,
        settingId: String,
        value: Any?,
        resultBlock: (Result<Setting>) -> Unit
    ): Job {
        return scope.launchCatching(resultBlock) {
            // Falls back to an empty Setting() when the response has no data.
            apiService.editSetting(deviceId, settingId, value).data ?: Setting()
        }
    }
}
