/*
 * Stand-in for android-upload-service 4's multipart upload (net.gotev.uploadservice), which no
 * registry here serves: only the members the app calls. subscribe() and startUpload() really send
 * the request as multipart/form-data over HttpURLConnection on a background thread (parameters,
 * then files) and show the progress and result notifications from the notification config.
 * subscribe() also reports onProgress, then onSuccess (HTTP 2xx/3xx) or onError, then onCompleted,
 * on the main thread while the observer's lifecycle is not destroyed.
 */
package net.gotev.uploadservice.protocols.multipart

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.UUID
import kotlin.concurrent.thread
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate

class MultipartUploadRequest(context: Context, private val serverUrl: String) {

    private val context = context.applicationContext
    private val headers = LinkedHashMap<String, String>()
    private val parameters = mutableListOf<Pair<String, String>>()
    private val files = mutableListOf<Pair<String, File>>()
    private var notificationConfig: ((Context, String) -> UploadNotificationConfig)? = null

    fun setNotificationConfig(config: (context: Context, uploadId: String) -> UploadNotificationConfig) =
        apply { notificationConfig = config }

    fun addHeader(headerName: String, headerValue: String) = apply { headers[headerName] = headerValue }

    fun addParameter(name: String, value: String) = apply { parameters += name to value }

    /** Throws FileNotFoundException when there is no such file. */
    fun addFileToUpload(filePath: String, parameterName: String) = apply {
        val file = File(filePath)
        if (!file.isFile) throw FileNotFoundException("No file to upload: $filePath")
        files += parameterName to file
    }

    /** Starts the upload and reports it to [delegate]; returns the upload id. */
    fun subscribe(context: Context, lifecycleOwner: LifecycleOwner, delegate: RequestObserverDelegate): String =
        upload(lifecycleOwner, delegate)

    /** Starts the upload with no observer; returns the upload id. */
    fun startUpload(): String = upload(null, null)

    private fun upload(lifecycleOwner: LifecycleOwner?, delegate: RequestObserverDelegate?): String {
        val uploadId = UUID.randomUUID().toString()
        val main = Handler(Looper.getMainLooper())
        val notifications = notificationConfig?.invoke(context, uploadId)
        val report = { block: RequestObserverDelegate.() -> Unit ->
            main.post {
                if (lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.INITIALIZED) == true) delegate?.block()
            }
        }
        // The upload runs on a plain thread in the app's process and a failure is reported once,
        // with no retry; the library runs uploads in its own service and retries failed ones.
        thread(name = "upload-$uploadId") {
            val startTime = System.currentTimeMillis()
            var info = UploadInfo(uploadId, startTime, 0, 0)
            notify(notifications, notifications?.progress, uploadId, true)
            try {
                val boundary = "----upload$uploadId"
                // The whole request body, with every file read fully into memory, is built before
                // anything is sent; the library streams files from storage as it writes the
                // request.
                val body = multipartBody(boundary)
                info = info.copy(totalBytes = body.size.toLong())
                val connection = URL(serverUrl).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setFixedLengthStreamingMode(body.size)
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
                headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                connection.outputStream.use { out ->
                    var sent = 0
                    while (sent < body.size) {
                        val count = minOf(CHUNK_SIZE, body.size - sent)
                        out.write(body, sent, count)
                        sent += count
                        val progress = info.copy(uploadedBytes = sent.toLong())
                        report { onProgress(context, progress) }
                    }
                }
                info = info.copy(uploadedBytes = body.size.toLong())
                val code = connection.responseCode
                val stream = if (code >= 400) connection.errorStream else connection.inputStream
                val response = ServerResponse(
                    code,
                    stream?.use { it.readBytes() } ?: ByteArray(0),
                    connection.headerFields.filterKeys { it != null }.mapValues { it.value.joinToString(",") }
                )
                connection.disconnect()
                val done = info
                if (code in 200..399) {
                    notify(notifications, notifications?.success, uploadId, false)
                    report { onSuccess(context, done, response) }
                } else {
                    val error = IOException("Upload failed with HTTP $code: ${response.bodyString}")
                    notify(notifications, notifications?.error, uploadId, false)
                    report { onError(context, done, error) }
                }
            } catch (e: Exception) {
                val failed = info
                notify(notifications, notifications?.error, uploadId, false)
                report { onError(context, failed, e) }
            }
            val completed = info
            report { onCompleted(context, completed) }
        }
        return uploadId
    }

    private fun multipartBody(boundary: String) = ByteArrayOutputStream().apply {
        parameters.forEach { (name, value) ->
            write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n$value\r\n".toByteArray())
        }
        files.forEach { (name, file) ->
            val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"; filename=\"${file.name}\"\r\nContent-Type: $type\r\n\r\n".toByteArray())
            write(file.readBytes())
            write("\r\n".toByteArray())
        }
        write("--$boundary--\r\n".toByteArray())
    }.toByteArray()

    private fun notify(config: UploadNotificationConfig?, status: UploadNotificationStatusConfig?, uploadId: String, isOngoing: Boolean) {
        if (config == null || status == null) return
        val channel = config.notificationChannelId.ifEmpty { UploadServiceConfig.defaultNotificationChannel ?: return }
        // Title and message are shown exactly as given, and the progress bar is indeterminate; the
        // library replaces placeholders such as the upload progress in these texts and shows a bar
        // filled to the share of bytes sent.
        val notification = NotificationCompat.Builder(context, channel)
            .setContentTitle(status.title)
            .setContentText(status.message)
            .setSmallIcon(status.iconResourceID)
            .setColor(status.iconColorResourceID)
            .setOngoing(isOngoing)
            .setProgress(0, 0, isOngoing && status.showProgress)
            .setAutoCancel(status.clearOnAction)
            .setSilent(!config.isRingToneEnabled)
            .build()
        try {
            NotificationManagerCompat.from(context).notify(uploadId.hashCode(), notification)
        } catch (e: SecurityException) {
            // Notifications not permitted: the upload goes on without them.
        }
    }

    private companion object {
        const val CHUNK_SIZE = 64 * 1024
    }
}
