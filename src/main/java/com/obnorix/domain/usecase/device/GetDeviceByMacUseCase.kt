/*
 * Finds one device by its hardware address. perform fetches the full device list from apiService
 * and keeps the first match. launchCatching wraps that result for resultBlock.
 */
package com.obnorix.domain.usecase.device

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.usecase.UseCase
import com.obnorix.domain.usecase.auth.CheckUserAuthenticatedUseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlin.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class GetDeviceByMacUseCase @Inject constructor(
    private val apiService: ApiService,
    private val checkUserAuthenticatedUseCase: CheckUserAuthenticatedUseCase
) : UseCase.AsyncFunction1<String, Device?>() {

    override fun perform(
        scope: CoroutineScope,
        mac: String,
        resultBlock: (Result<Device?>) -> Unit
    ): Job = scope.launchCatching(resultBlock) {
        // Matching uses exact String equality, so any difference in case or separators misses. A
        // null list or no match both give null, and each call fetches the whole list.
        apiService.getDeviceList().data?.firstOrNull { it.address == mac }
    }
}
