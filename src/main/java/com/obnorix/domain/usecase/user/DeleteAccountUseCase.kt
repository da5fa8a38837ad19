package com.obnorix.domain.usecase.user

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class DeleteAccountUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncProcedure1<String>() {

    /**
     * The password confirms the deletion; the result carries no value, just success or failure.
     */
    override fun perform(scope: CoroutineScope, password: String, resultBlock: (Result<Unit>) -> Unit) =
        scope.launchCatching(resultBlock = resultBlock) {
            apiService.deleteAccount(password)
        }
}
