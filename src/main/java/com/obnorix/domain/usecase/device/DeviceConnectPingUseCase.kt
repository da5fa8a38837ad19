/*
 * Reports a device's connection state, keyed by its MAC address, to the backend through
 * apiService.pingConnection. The result is Unit, so the caller learns only whether the call
 * succeeded.
 */
package com.obnorix.domain.usecase.device

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class DeviceConnectPingUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncProcedure2<String, Boolean>() {

    override fun perform(
        scope: CoroutineScope,
        mac: String,
        isConnected: Boolean,
        resultBlock: (result: Result<Unit>) -> Unit
    ): Job = scope.launchCatching(
        coroutineDispatcher = Dispatchers.IO,
        resultBlock = resultBlock
    ) {
        // Dispatchers.IO is passed explicitly as coroutineDispatcher here, while the other use
        // cases leave that argument of launchCatching unset.
        apiService.pingConnection(mac, isConnected)
    }
}
