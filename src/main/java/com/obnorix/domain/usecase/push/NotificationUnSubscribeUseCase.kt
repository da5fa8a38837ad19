package com.obnorix.domain.usecase.push

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.EmptyCoroutineContext

class NotificationUnSubscribeUseCase @Inject constructor(
    private val getFCMTokenUseCase: GetFCMTokenUseCase,
    private val apiService: ApiService
) : UseCase.AsyncProcedure() {
    override fun perform(
        scope: CoroutineScope,
        resultBlock: (Result<Unit>) -> Unit,
    ): Job {
        return scope.launchCatching(EmptyCoroutineContext, resultBlock) {
            // The token lookup is synchronous and only reports success, so this callback always
            // runs and the failure branch is never taken.
            getFCMTokenUseCase.perform(resultBlock = { result ->
                if (result.isSuccess) {
                    val token = result.getOrThrow()
                    // The request is started in a new launch because the token is delivered inside
                    // a non-suspending callback.
                    scope.launchCatching(scope.coroutineContext, resultBlock) {
                        apiService.notificationsUnsubscribe(token)
                    }
                }
            })
        }
    }
}
