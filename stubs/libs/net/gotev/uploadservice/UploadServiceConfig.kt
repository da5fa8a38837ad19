/*
 * Stand-in for android-upload-service 4 (net.gotev.uploadservice), which no registry here serves
 * (only 3.x, another API): only the members the app calls. See MultipartUploadRequest.
 */
package net.gotev.uploadservice

import android.app.Application

object UploadServiceConfig {

    /** The channel for upload notifications when a request sets none. */
    var defaultNotificationChannel: String? = null
        private set

    var isDebug = false
        private set

    fun initialize(context: Application, defaultNotificationChannel: String, debug: Boolean) {
        this.defaultNotificationChannel = defaultNotificationChannel
        isDebug = debug
    }
}
