/*
 * Handles Firebase Cloud Messaging pushes and token changes. Each push's data map becomes a
 * RemoteNotification and is shown through NotificationHelper. It is then posted on the default
 * EventBus as an Event carrying the id the helper returned, so listening screens can react to it.
 */
package com.obnorix.presentation.feature.message.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obnorix.domain.store.AuthSessionStore
import com.obnorix.domain.usecase.push.NotificationSubscribeUseCase
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.logI
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.GlobalScope
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

@AndroidEntryPoint
class FCMService @Inject constructor() : Hilt_FCMService() {

    @Inject
    lateinit var authSessionStore: AuthSessionStore

    @Inject
    lateinit var helper: NotificationHelper

    @Inject
    lateinit var subscribeUseCase: NotificationSubscribeUseCase

    override fun onMessageReceived(push: RemoteMessage) {
        logI("Push message received!")

        val data = push.data

        // A missing title or body becomes empty text instead of failing. Missing type, action or
        // entity_id stay null.
        val notification = RemoteNotification(
            title = Text.String(data["title"] ?: ""),
            message = Text.String(data["body"] ?: ""),
            category = data["type"],
            action = data["action"],
            id = data["entity_id"]
        )

        val notificationId = helper.show(notification)

        // This is posted after show() so the event can carry the notification id. A missing action
        // gives an empty name, which Event.type() maps to OTHER.
        EventBus.getDefault().post(
            Event(
                data["action"] ?: "",
                data["entity_id"],
                data["type"],
                notificationId
            )
        )

        logI("Push message data: $data")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The token is stored first; a signed-in user subscribes it now (in GlobalScope, not tied to
        // this service's lifetime), anyone else when signing in.
        authSessionStore.fcmToken = token
        if (authSessionStore.isAuthorized) subscribeUseCase.perform(GlobalScope)

        logI("onNewToken")
    }
}
