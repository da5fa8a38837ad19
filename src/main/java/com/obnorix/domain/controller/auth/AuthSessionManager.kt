/*
 * Reacts to app lifecycle changes by logging them. Starting a user session subscribes to push
 * notifications.
 */
package com.obnorix.domain.controller.auth

import com.obnorix.domain.controller.device.DeviceManager
import com.obnorix.domain.controller.push.PushSubscribeManager
import com.obnorix.domain.store.AuthSessionStore
import com.obnorix.presentation.base.logI
import javax.inject.Inject

class AuthSessionManager @Inject constructor(
        private val pushSubscribeManager: PushSubscribeManager,
        private val store: AuthSessionStore,
        private val deviceManager: DeviceManager
) {

    fun appForeground() {
        logI("Application going to the foreground.")
    }

    fun appBackground() {
        store.isAuthorized
        logI("Application going to the background")
    }

    fun appClosed() {
        store.isAuthorized
        logI("Application is closed")
    }

    /**
     * Call after the user is authorised. Each call runs subscribe again.
     */
    fun startUserAuthorisedSession() {
        pushSubscribeManager.subscribe()
    }
}
