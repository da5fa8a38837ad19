/*
 * Sends a password change to the API inside the caller's coroutine scope and reports completion to
 * the callback as a Result of Unit, returning the Job so the caller can join or cancel it.
 */
package com.obnorix.domain.usecase.auth

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ChangePasswordUseCase @Inject constructor(private val apiService: ApiService) :
    UseCase.AsyncProcedure2<String, String>() {

    override fun perform(
        scope: CoroutineScope,
        password: String,
        newPassword: String,
        resultBlock: (Result<Unit>) -> Unit
    ): Job = launchCatching(scope, resultBlock = resultBlock) {
        apiService.changePassword(password, newPassword)
    }
}
