/*
 * Loads an Information record for a slug through ApiService in a coroutine launched on the
 * caller's scope, and reports it through resultBlock as a Result.
 */
package com.obnorix.domain.usecase.info

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.info.Information
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class GetInformationUseCase @Inject constructor(private val apiService: ApiService) :
    UseCase.AsyncFunction1<String, Information?>() {
    /**
     * A response with null data reaches resultBlock as a null value, with no default put in its
     * place.
     */
    override fun perform(scope: CoroutineScope, slug: String, resultBlock: (Result<Information?>) -> Unit): Job =
        scope.launchCatching(
            EmptyCoroutineContext,
            block = { apiService.getInformation(slug).data },
            result = resultBlock
        )
}
