/*
 * Asks ApiService to mark one message, by id, as read, in a coroutine launched on the caller's
 * scope that reports to resultBlock.
 */
package com.obnorix.domain.usecase.message

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.EmptyCoroutineContext

class MarkReadMessageUseCase @Inject constructor(
    private val apiService: ApiService
): UseCase.AsyncProcedure1<String>() {

    override fun perform(
        scope: CoroutineScope,
        id: String,
        resultBlock: (Result<Unit>) -> Unit,
    ): Job {
        // EmptyCoroutineContext adds nothing to the scope's own context, and the returned Job lets
        // the caller cancel the request.
        return scope.launchCatching(EmptyCoroutineContext, resultBlock) {
            apiService.getMessageMarkRead(id)
        }
    }
}
