/*
 * Sends a lock request for one device to ApiService on the given scope and reports the returned
 * Device through resultBlock.
 */
package com.obnorix.domain.usecase.device

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.model.dto.device.LockType
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class LockDeviceUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncFunction4<String, Long?, Boolean?, LockType, Device>() {

    override fun perform(
        scope: CoroutineScope,
        deviceId: String,
        duration: Long?,
        isSelfControl: Boolean?,
        type: LockType,
        resultBlock: ResultBlock<Device>
    ): Job {
        return scope.launchCatching(resultBlock = resultBlock) {
            // Duration and isSelfControl pass through unchanged even when null. The lock type is
            // sent as its enum constant name in lower case, so renaming a LockType constant
            // changes the string the server receives.
            apiService.lock(deviceId, duration, isSelfControl, type.name.lowercase()).data
        }
    }
}
