/*
 * Fetches the selectable options for one setting id through ApiService inside launchCatching, and
 * returns the Job so the caller can cancel it.
 */
package com.obnorix.domain.usecase.settings

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.device.SelectValue
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class GetSettingSelectValuesUseCase @Inject constructor(
    private val apiService: ApiService
): UseCase.AsyncFunction1<String, List<SelectValue>>() {
    override fun perform(
        scope: CoroutineScope,
        settingId: String,
        resultBlock: (Result<List<SelectValue>>) -> Unit
    ): Job {
        return scope.launchCatching(resultBlock) {
            // Null data becomes an empty typed list, so consumers can iterate without a null
            // check.
            apiService.getSettingsSelectValues(settingId).data ?: listOf<SelectValue>()
        }
    }
}
