/*
 * Starts multipart uploads through the gotev upload service. Each upload attaches the files under
 * one field name, adds the non-empty parameters and the auth headers, and shows status
 * notifications. init must run once with the Application before any upload starts: it creates the
 * notification channel and configures UploadServiceConfig with the same channel id. Progress is
 * reported to a listener only when a lifecycle owner is also supplied; otherwise the upload runs
 * unobserved.
 */
package com.obnorix.other.file

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import com.obnorix.R
import com.obnorix.domain.api.AuthHeaders
import com.obnorix.presentation.base.logE
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest

class FileUploadManager @Inject constructor(
    private val authHeaders: AuthHeaders,
    @ApplicationContext private val context: Context
){

    /**
     * files are path strings, and each one is attached under the same fileParameterName, which
     * defaults to "photo".
     */
    fun start(
        url: String,
        files: List<String>,
        lifecycleObserver: LifecycleOwner?,
        listener: RequestObserverDelegate?,
        params: Map<String, String>,
        fileParameterName: String = "photo",
    ) {
        // A failure while building, such as a missing file, is logged and reported as an error.
        try {
            val request = MultipartUploadRequest(context, url)
                .setNotificationConfig { _, _ -> notificationConfig() }

            files.forEach {
                request.addFileToUpload(
                    it, fileParameterName
                )
            }

            // Empty values are dropped, so {"a":"1","b":""} sends only a.
            params.filter { it.value.isNotEmpty() }.forEach {
                request.addParameter(it.key, it.value ?: "")
            }

            // Headers are read from authHeaders at call time, so each upload uses the current
            // values.
            authHeaders.data().forEach {
                request.addHeader(it.key, it.value)
            }

            // Both arguments are needed to subscribe. A listener given without a lifecycle owner
            // receives nothing from the service and hears only from the catch block below.
            if (listener != null && lifecycleObserver != null) {
                request.subscribe(context, lifecycleObserver, listener)
            } else {
                request.startUpload()
            }
        } catch (e: Exception) {
            logE("Error", e)

            // The listener receives an UploadInfo built here with zero counters, not one produced
            // by the upload service.
            listener?.onError(context, UploadInfo("", 0, 0, 0), e)
        }
    }

    /**
     * All four states share a title and icon and differ in message and icon color. Only the
     * progress state shows a progress bar.
     */
    private fun notificationConfig() = UploadNotificationConfig(
        notificationChannelId = NOTIFICATION_UPLOAD_CHANNEL_ID,
        isRingToneEnabled = false,
        progress = UploadNotificationStatusConfig(
            title = context.getString(R.string.app_name),
            message = context.getString(R.string.uploading),
            iconResourceID = R.drawable.ic_file_upload,
            iconColorResourceID = Color.BLUE,
            clearOnAction = true,
            showProgress = true
        ),
        success = UploadNotificationStatusConfig(
            title = context.getString(R.string.app_name),
            message = context.getString(R.string.upload_success),
            iconResourceID = R.drawable.ic_file_upload,
            iconColorResourceID = Color.GREEN,
            clearOnAction = true,
            showProgress = false
        ),
        error = UploadNotificationStatusConfig(
            title = context.getString(R.string.app_name),
            message = context.getString(R.string.upload_error),
            iconResourceID = R.drawable.ic_file_upload,
            iconColorResourceID = Color.RED,
            clearOnAction = true,
            showProgress = false
        ),
        cancelled = UploadNotificationStatusConfig(
            title = context.getString(R.string.app_name),
            message = context.getString(R.string.upload_cancelled),
            iconResourceID = R.drawable.ic_file_upload,
            iconColorResourceID = Color.YELLOW,
            clearOnAction = true
        )
    )

    companion object {

        @JvmStatic
        fun init(context: Application) {
            // The channel is created before UploadServiceConfig is initialized with the same id
            // that the notifications refer to.
            createNotificationChannel(context)
            UploadServiceConfig.initialize(
                context,
                NOTIFICATION_UPLOAD_CHANNEL_ID,
                false
            )
        }

        private fun createNotificationChannel(context: Context) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = context.getString(R.string.app_name)
                // Low importance keeps upload notifications quiet, in line with isRingToneEnabled
                // being false.
                val importance = NotificationManager.IMPORTANCE_LOW
                val channel = NotificationChannel(NOTIFICATION_UPLOAD_CHANNEL_ID, name, importance)
                // Register the channel with the system
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }

    }

}
