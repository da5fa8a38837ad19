/*
 * Ends the session by clearing the stored authorized flag and current user, then unsubscribing
 * from push, inside a Job started in the caller's scope.
 */
package com.obnorix.domain.usecase.auth

import com.obnorix.domain.controller.push.PushSubscribeManager
import com.obnorix.domain.store.AuthSessionStore
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class LogoutUseCase @Inject constructor(
    private val pushSubscribeManager: PushSubscribeManager,
    private val store: AuthSessionStore
) : UseCase.AsyncProcedure() {

    override fun perform(scope: CoroutineScope, resultBlock: (Result<Unit>) -> Unit): Job =
        launchCatching(scope, resultBlock = resultBlock) {
            // The store is cleared before unsubscribe, so if unsubscribe throws, the local session
            // has already ended.
            store.isAuthorized = false
            store.currentUser = null
            pushSubscribeManager.unsubscribe()
        }
}
