/*
 * Loads the settings of one device, or the preset base settings when no device id is given, inside
 * launchCatching; a response without data becomes an empty list.
 */
package com.obnorix.domain.usecase.settings

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.device.Setting
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.isTrue
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class GetDeviceSettingsUseCase @Inject constructor(
    private val apiService: ApiService
): UseCase.AsyncFunction1<String?, List<Setting>>() {
    override fun perform(
        scope: CoroutineScope,
        deviceId: String?,
        resultBlock: (Result<List<Setting>>) -> Unit
    ): Job {
        return scope.launchCatching(resultBlock) {
            // Without a device only the preset base settings are returned
            if (deviceId.isNullOrEmpty()) {
                // For base entries A, passing isPresetting.isTrue(), and B, failing it, the result
                // is [A].
                apiService.getSettingsBase().data?.filter { it.isPresetting.isTrue() } ?: listOf()
            }
            else {
                apiService.getSettings(deviceId).data ?: listOf()
            }
        }
    }
}
