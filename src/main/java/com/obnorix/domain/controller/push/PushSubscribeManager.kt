/*
 * Starts push notification subscribe and unsubscribe use cases on the IO dispatcher in
 * GlobalScope, so calls return at once and the work is not tied to the caller.
 */
package com.obnorix.domain.controller.push

import com.obnorix.domain.store.AuthSessionStore
import com.obnorix.domain.usecase.push.NotificationSubscribeUseCase
import com.obnorix.domain.usecase.push.NotificationUnSubscribeUseCase
import com.obnorix.presentation.base.logI

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PushSubscribeManager @Inject constructor(
    private val authSessionStore: AuthSessionStore,
    private val notificationSubscribeUseCase: NotificationSubscribeUseCase,
    private val notificationUnSubscribeUseCase: NotificationUnSubscribeUseCase,
) {
    fun subscribe() {
        // The use case receives this coroutine's scope; the block's logging runs only if perform
        // invokes it.
        GlobalScope.launch(Dispatchers.IO) {
            notificationSubscribeUseCase.perform(this) {
                logI("Subscribed to notification.")
            }
        }
    }

    fun unsubscribe() {
        GlobalScope.launch(Dispatchers.IO) {
            notificationUnSubscribeUseCase.perform(this) {
                // Clearing the stored auth token happens inside the block passed to perform, not
                // before the request starts.
                authSessionStore.authToken = ""
                logI("Unsubscribed from notification.")
            }
        }
    }
}
