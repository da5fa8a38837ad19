/*
 * Builds a Device from a name, a MAC address and the current default key, and stamps it with the
 * signed-in user's id. It collects DeviceSettingsManager.defaultKey and calls resultBlock directly
 * for every key, so one perform call can report many devices while the job runs.
 */
package com.obnorix.domain.usecase.device

import com.obnorix.domain.controller.device.DeviceSettingsManager
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.store.AuthSessionStore
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

class SaveDeviceToDataBaseUseCase @Inject constructor(
    private val deviceKeyManager: DeviceSettingsManager,
    private val store: AuthSessionStore,
) : UseCase.AsyncFunction2<String, String, Device>() {

    override fun perform(
        scope: CoroutineScope,
        name: String,
        mac: String,
        resultBlock: ResultBlock<Device>
    ): Job {
        return scope.launchCatching(resultBlock = resultBlock) {
            // Each emitted default key delivers a fresh device through resultBlock
            deviceKeyManager.defaultKey.collectLatest { key ->
                val device = Device(
                    name,
                    key,
                    mac
                ).apply {
                    // This is read again on each emission, so it reflects whoever is signed in
                    // when that key arrives, and it is null when there is no current user.
                    this.userId = store.currentUser?.id
                }
                resultBlock(Result.success(device))
            }
            // This is reached only if defaultKey completes, and the null is then what the block
            // hands to launchCatching.
            null
        }
    }
}
