/*
 * Fetches one access entry by its id in the caller's scope and delivers only the response's data
 * field to resultBlock as a Result<Access>.
 */
package com.obnorix.domain.usecase.access

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.access.Access
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class GetAccessDeviceUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncFunction1<String, Access>() {

    /**
     * The envelope around data is discarded.
     */
    override fun perform(scope: CoroutineScope, accessId: String, resultBlock: (Result<Access>) -> Unit)
            = scope.launchCatching(
        resultBlock = resultBlock
    ) { apiService.getAccess(id = accessId).data }

}
