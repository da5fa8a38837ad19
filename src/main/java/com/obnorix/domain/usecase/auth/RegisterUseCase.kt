/*
 * Registers an account with email, password and name. When the API returns data, it stores that
 * data as the active session through SetAuthorizedDataUseCase before the callback receives the
 * Auth.
 */
package com.obnorix.domain.usecase.auth

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.auth.Auth
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class RegisterUseCase @Inject constructor(
    private val apiService: ApiService,
    private val setAuthorizedDataUseCase: SetAuthorizedDataUseCase
) : UseCase.AsyncFunction3<String, String, String, Auth?>() {

    override fun perform(
        scope: CoroutineScope,
        email: String,
        password: String,
        name: String,
        resultBlock: (Result<Auth?>) -> Unit
    ): Job = launchCatching(scope, resultBlock = resultBlock) {
        // Null data returns null and leaves the store untouched; otherwise the store is written
        // before the result is delivered.
        apiService.register(email, password, name).data?.apply {
            // Unlike login, no pause follows, so the result is delivered as soon as the session
            // write finishes.
            setAuthorizedDataUseCase.perform(scope, this).join()
        }
    }
}
