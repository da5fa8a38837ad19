/*
 * Removes a device on the server only when the user is authenticated and the id is not a MAC
 * address. Otherwise the block ends without sending any request.
 */
package com.obnorix.domain.usecase.device

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.usecase.UseCase
import com.obnorix.domain.usecase.auth.CheckUserAuthenticatedUseCase
import com.obnorix.other.extensions.DataExtension
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.EmptyCoroutineContext

class RemoveDeviceUseCase @Inject constructor(
    private val apiService: ApiService,
    private val checkUserAuthenticatedUseCase: CheckUserAuthenticatedUseCase
) : UseCase.AsyncProcedure1<String>() {

    override fun perform(
        scope: CoroutineScope,
        deviceId: String,
        resultBlock: ResultBlock<Unit>
    ): Job {
        // Through getOrDefault(false), a failed authentication check counts as not authenticated,
        // so the request is skipped rather than the error being thrown.
        return scope.launchCatching(EmptyCoroutineContext, resultBlock) {
            // Devices known only by MAC address are local and have nothing to remove on the server
            if (checkUserAuthenticatedUseCase.perform().getOrDefault(false)
                && with(DataExtension) { deviceId.isMacAddress() }.not()
            ) {
                // Any response body is ignored, and the block yields Unit whether or not this call
                // runs.
                apiService.removeDevice(deviceId)
            }
        }
    }
}
