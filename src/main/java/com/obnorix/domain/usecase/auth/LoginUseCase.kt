/*
 * Logs in with email and password and saves any returned session through SetAuthorizedDataUseCase.
 * The Auth, or null, then goes to the callback after a short pause, all inside one Job.
 */
package com.obnorix.domain.usecase.auth

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.auth.Auth
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class LoginUseCase @Inject constructor(
    private val apiService: ApiService,
    private val setAuthorizedDataUseCase: SetAuthorizedDataUseCase
) : UseCase.AsyncFunction2<String, String, Auth?>() {

    override fun perform(
        scope: CoroutineScope,
        email: String,
        password: String,
        resultBlock: (Result<Auth?>) -> Unit
    ): Job = launchCatching(scope, resultBlock = resultBlock) {
        // The delay uses plain apply, not ?.apply, so it runs even when data is null, and the
        // result is then null.
        apiService.login(email, password).data
            ?.apply {
                // Joined, so the store is written before the result arrives.
                setAuthorizedDataUseCase.perform(scope, this).join()
            }
            .apply { delay(200) } // short pause before returning the result
    }
}
