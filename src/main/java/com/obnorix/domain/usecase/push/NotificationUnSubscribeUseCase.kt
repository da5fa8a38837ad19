/*
 * Unregisters the stored FCM token from notifications through ApiService. The request runs in a
 * coroutine launched on the caller's scope, and the outcome is reported to resultBlock.
 */
package com.obnorix.domain.usecase.push

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.EmptyCoroutineContext

class NotificationUnSubscribeUseCase @Inject constructor(
    private val getFCMTokenUseCase: GetFCMTokenUseCase,
    private val apiService: ApiService
) : UseCase.AsyncProcedure() {
    override fun perform(
        scope: CoroutineScope,
        resultBlock: (Result<Unit>) -> Unit,
    ): Job {
        // The token is read when the block runs, so the request carries whatever the store holds
        // then. If the token changed after subscribing, that value can differ from the subscribed
        // one.
        return scope.launchCatching(EmptyCoroutineContext, resultBlock) {
            // The stored token is read first; resultBlock is told only once the request is done.
            apiService.notificationsUnsubscribe(getFCMTokenUseCase.perform())
        }
    }
}
