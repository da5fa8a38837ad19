package com.obnorix.domain.usecase.push

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.EmptyCoroutineContext

class NotificationSubscribeUseCase @Inject constructor(
    private val getFCMTokenUseCase: GetFCMTokenUseCase,
    private val apiService: ApiService
) : UseCase.AsyncProcedure() {
    override fun perform(
        scope: CoroutineScope,
        resultBlock: (Result<Unit>) -> Unit,
    ): Job {
        return scope.launchCatching(EmptyCoroutineContext, resultBlock) {
            // The token lookup runs synchronously and only reports success, so the failure branch
            // never runs here.
            getFCMTokenUseCase.perform(resultBlock = { result ->
                if (result.isSuccess) {
                    val token = result.getOrThrow()
                    // The token arrives in a non-suspending callback, so the request is started in
                    // a new launch on the same scope.
                    scope.launchCatching(scope.coroutineContext, resultBlock) {
                        apiService.notificationsSubscribe(token)
                    }
                }
            })
        }
    }
}
