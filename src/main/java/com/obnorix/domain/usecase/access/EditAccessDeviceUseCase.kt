/*
 * Changes the role and unlock type of an existing access entry, found by its id, and yields the
 * updated Access taken from the response's data field. Unlike creation, the request map carries no
 * email, only these two keys.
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

class EditAccessDeviceUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncFunction3<String, Role, Access.UnlockType, Access>() {

    override fun perform(scope: CoroutineScope, accessId: String, role: Role, unlockType: Access.UnlockType, resultBlock: (Result<Access>) -> Unit)
            = scope.launchCatching(
        resultBlock = resultBlock
    ) {
        val editUserForDeviceRequest = java.util.HashMap<String, String>()
        // Lowercased with Locale.ROOT for the same reason as in creation, so the value is the same
        // in every locale.
        editUserForDeviceRequest["unlock_type"] = unlockType.name.lowercase(Locale.ROOT)
        editUserForDeviceRequest["role"] = role.name.lowercase(Locale.ROOT)

        // The labelled return makes the unwrapped data the block's value, which then reaches
        // resultBlock.
        return@launchCatching apiService.editAccess(accessId, editUserForDeviceRequest).data


    }

}
