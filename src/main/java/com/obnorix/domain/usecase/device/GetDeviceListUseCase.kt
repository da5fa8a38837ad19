/*
 * Loads the signed-in user's devices. perform first checks authentication, then fetches the list
 * and stamps each device with the current user's id. The list goes to resultBlock via
 * launchCatching.
 */
package com.obnorix.domain.usecase.device

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.store.AuthSessionStore
import com.obnorix.domain.usecase.UseCase
import com.obnorix.domain.usecase.auth.CheckUserAuthenticatedUseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlin.Result
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class GetDeviceListUseCase @Inject constructor(
    private val apiService: ApiService,
    private val checkUserAuthenticatedUseCase: CheckUserAuthenticatedUseCase,
    private val authStore: AuthSessionStore
) : UseCase.AsyncFunction<List<Device>>() {

    override fun perform(
        scope: CoroutineScope,
        resultBlock: (Result<List<Device>>) -> Unit
    ): Job = scope.launchCatching(EmptyCoroutineContext, resultBlock) {
        // A failed check counts as false. Both a failure and a signed-out user return an empty
        // list without calling the API.
        if (!checkUserAuthenticatedUseCase.perform().getOrDefault(false)) {
            return@launchCatching arrayListOf<Device>()
        }

        // apply changes each Device in place and returns it, so the list holds the response's own
        // objects. A null data field maps to an empty list.
        val devices = apiService.getDeviceList().data.orEmpty().map { device ->
            // Tag each device with the currently signed-in user
            device.apply {
                remoteId = remoteId
                // With no current user, userId is set to null.
                userId = authStore.currentUser?.id
            }
        }

        devices
    }
}
