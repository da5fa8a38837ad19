/* Stand-in for android-upload-service 4's notification settings (see MultipartUploadRequest). */
package net.gotev.uploadservice.data

data class UploadNotificationConfig(
    val notificationChannelId: String,
    val isRingToneEnabled: Boolean,
    val progress: UploadNotificationStatusConfig,
    val success: UploadNotificationStatusConfig,
    val error: UploadNotificationStatusConfig,
    val cancelled: UploadNotificationStatusConfig
)

/** [iconColorResourceID] is a colour value, as the app passes it. */
data class UploadNotificationStatusConfig(
    val title: String,
    val message: String,
    val iconResourceID: Int,
    val iconColorResourceID: Int,
    val clearOnAction: Boolean = false,
    val showProgress: Boolean = false
)
