/*
 * Fetches one Message by its id from ApiService in a coroutine on the caller's scope and reports
 * it to resultBlock; the returned Job lets the caller cancel the request.
 */
package com.obnorix.domain.usecase.message

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.message.Message
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class GetMessageDetailUseCase @Inject constructor(private val apiService: ApiService) : UseCase.AsyncFunction1<String, Message?>() {
    /**
     * A null data field in the response is passed on as a null Message.
     */
    override fun perform(scope: CoroutineScope, id: String, resultBlock: (Result<Message?>) -> Unit): Job =
        scope.launchCatching(
            EmptyCoroutineContext,
            block = {
                apiService.getMessageDetail(id).data
            },
            result = resultBlock
        )
}
