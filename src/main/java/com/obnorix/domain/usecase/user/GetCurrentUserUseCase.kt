/*
 * Reports the current user from the session store if one is cached, then from the server, whose
 * answer replaces the stored user.
 */
package com.obnorix.domain.usecase.user

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.user.User
import com.obnorix.domain.store.AuthSessionStore
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class GetCurrentUserUseCase @Inject constructor(
    private val apiService: ApiService,
    private val authSessionStore: AuthSessionStore
) : UseCase.AsyncFunction<User?>() {

    override fun perform(scope: CoroutineScope, resultBlock: (Result<User?>) -> Unit) =
        scope.launchCatching(resultBlock = resultBlock) {
            // A cached user gives resultBlock an early success before the server's answer arrives.
            authSessionStore.currentUser?.let {
                resultBlock.invoke(Result.success(it))
            }

            // A null data value also clears the cached user.
            apiService.user().data.also {
                authSessionStore.currentUser = it
            }
        }
}
