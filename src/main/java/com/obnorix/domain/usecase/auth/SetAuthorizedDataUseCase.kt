/*
 * Makes an Auth the current session by writing the user, the authorized flag and the token to the
 * session store, then subscribing to push; login and registration both join its Job.
 */
package com.obnorix.domain.usecase.auth

import com.obnorix.domain.controller.push.PushSubscribeManager
import com.obnorix.domain.model.dto.auth.Auth
import com.obnorix.domain.store.AuthSessionStore
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import com.obnorix.presentation.base.logI
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SetAuthorizedDataUseCase @Inject constructor(
    private val pushSubscribeManager: PushSubscribeManager,
    private val store: AuthSessionStore
) : UseCase.AsyncProcedure1<Auth>() {

    override fun perform(
        scope: CoroutineScope,
        auth: Auth,
        resultBlock: (Result<Unit>) -> Unit
    ): Job = launchCatching(scope, resultBlock = resultBlock) {
        store.currentUser = auth.user
        // The authorized flag follows the user, so an Auth that has a token but no user leaves
        // isAuthorized false.
        store.isAuthorized = auth.user != null
        store.authToken = auth.token ?: ""
        // The store is written first, so if subscribe throws, the new session data is already
        // saved.
        pushSubscribeManager.subscribe()
        logI("Update authorized data!")
    }
}
