/*
 * Sends a customer service message by passing the five string inputs unchanged to
 * apiService.customerServiceMessage inside scope.launchCatching. That call receives resultBlock,
 * and the resulting Job is returned so the caller can cancel the request.
 */
package com.obnorix.domain.usecase.customer_service

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CustomerServiceUseCase @Inject constructor(
    private val apiService: ApiService,
) : UseCase.AsyncProcedure5<
        String,
        String,
        String,
        String,
        String>() {

    override fun perform(
        scope: CoroutineScope,
        email: String,
        phone: String,
        name: String,
        comment: String,
        macAddress: String,
        resultBlock: (result: Result<Unit>) -> Unit
    ): Job {
        return scope.launchCatching(
            resultBlock = resultBlock
        ) {
            // Nothing is read from the response, so callers get only success or failure as a
            // Result<Unit>.
            apiService.customerServiceMessage(email, phone, name, comment, macAddress)
        }
    }

}
