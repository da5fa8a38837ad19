/*
 * Requests one page of Messages from ApiService in a coroutine on the caller's scope and reports
 * the list to resultBlock.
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

class GetMessageListUseCase @Inject constructor(val apiService: ApiService) :
    UseCase.AsyncFunction2<Int, Int, List<Message>>() {
    /**
     * Both numbers go into the map as text, so page 2 and limit 20 become "page" to "2" and
     * "limit" to "20"; a null data field yields an empty list rather than null.
     */
    override fun perform(
        scope: CoroutineScope,
        page: Int,
        limit: Int,
        resultBlock: (Result<List<Message>>) -> Unit
    ): Job = scope.launchCatching(
        EmptyCoroutineContext,
        block = {
            val map = hashMapOf(
                "limit" to limit.toString(),
                "page" to page.toString()
            )
            apiService.getMessages(map).data ?: emptyList<Message>()
        },
        result = resultBlock
    )
}
