/*
 * Deletes an access entry by its id and passes the response's data field to resultBlock as a
 * Result<Any>.
 */
package com.obnorix.domain.usecase.access

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class RemoveAccessDeviceUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncFunction1<String, Any>() {

    /**
     * Typing the result as Any lets whatever data holds pass through unchanged.
     */
    override fun perform(scope: CoroutineScope, accessId: String, resultBlock: (Result<Any>) -> Unit) = scope.launchCatching(
        resultBlock = resultBlock
    ) { apiService.deleteAccess(accessId).data}

}
