/*
 * Asks the server to create access to a device for the user with the given email, with a role and
 * an unlock type. The request runs in the caller's scope through launchCatching, which is handed
 * resultBlock so the outcome arrives as a Result<Unit>. The value returned by createAccess is not
 * passed on.
 */
package com.obnorix.domain.usecase.access

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.access.Access
import com.obnorix.domain.model.dto.access.Role
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class CreateAccessDeviceUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncProcedure4<String, String, Role, Access.UnlockType>() {

    override fun perform(scope: CoroutineScope, deviceId: String, email: String, role: Role, unlockType: Access.UnlockType, resultBlock: (Result<Unit>) -> Unit)
    = scope.launchCatching(
        resultBlock = resultBlock
    ) {
        val inviteUserForDeviceRequest = HashMap<String, String>()
        inviteUserForDeviceRequest["email"] = email
        inviteUserForDeviceRequest["unlock_type"] = unlockType.name.lowercase(Locale.ROOT)
        inviteUserForDeviceRequest["role"] = role.name.lowercase(Locale.ROOT)

        apiService.createAccess(deviceId, inviteUserForDeviceRequest)
    }


}
