/*
 * Asks the API to start password recovery for the given email in the caller's scope, and reports
 * only success or failure, as a Result of Unit, to the callback.
 */
package com.obnorix.domain.usecase.auth

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class RestorePasswordUseCase @Inject constructor(private val apiService: ApiService) :
    UseCase.AsyncProcedure1<String>() {

    override fun perform(
        scope: CoroutineScope,
        email: String,
        resultBlock: (Result<Unit>) -> Unit
    ): Job = launchCatching(scope, resultBlock = resultBlock) {
        apiService.restorePassword(email)
    }
}
