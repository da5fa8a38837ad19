/*
 * Reads the unread message count from the meta section of the message list response, in a
 * coroutine on the caller's scope, and reports it to resultBlock.
 */
package com.obnorix.domain.usecase.message

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class GetUnreadMessagesCountUseCase @Inject constructor(private val apiService: ApiService) : UseCase.AsyncFunction<Int>() {
    /**
     * The query map is empty, so no page or limit is sent; a missing meta or unread value yields
     * 0.
     */
    override fun perform(scope: CoroutineScope, resultBlock: (Result<Int>) -> Unit): Job =
        scope.launchCatching(
            EmptyCoroutineContext,
            block = {
                val map = hashMapOf<String, String>()
                apiService.getMessages(map).meta?.unread ?: 0
            },
            result = resultBlock
        )
}
