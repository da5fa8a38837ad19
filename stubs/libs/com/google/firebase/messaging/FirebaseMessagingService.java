/*
 * Stand-in for Firebase Cloud Messaging's service (com.google.firebase.messaging), which can't run
 * here (no Google services, no merged library manifests, no push server): only the members the app
 * uses. The push service's part is to start the app's service with an ACTION_MESSAGING_EVENT
 * intent: its string extras are the message data, handed to onMessageReceived; an intent that
 * carries EXTRA_TOKEN instead hands that new token to onNewToken. Each intent is handled on the
 * main thread, then the service stops itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String EXTRA_TOKEN = "token";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            String token = intent.getStringExtra(EXTRA_TOKEN);
            if (token != null) {
                onNewToken(token);
            } else {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
