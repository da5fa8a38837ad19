/*
 * Reads the FCM token held by AuthSessionStore and either returns it directly or passes it
 * synchronously to a callback as a success Result, so the callback never receives a failure.
 */
package com.obnorix.domain.usecase.push

import com.obnorix.domain.store.AuthSessionStore
import javax.inject.Inject

class GetFCMTokenUseCase @Inject constructor(
    private val authSessionStore: AuthSessionStore
) {
    fun perform(resultBlock: (Result<String>) -> Unit) {
        resultBlock(Result.success(authSessionStore.fcmToken))
    }

    fun perform(): String {
        return authSessionStore.fcmToken
    }
}
