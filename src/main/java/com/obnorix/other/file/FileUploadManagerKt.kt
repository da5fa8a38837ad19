package com.obnorix.other.file

/**
 * Channel id shared by the notification channel and UploadServiceConfig.
 */
const val NOTIFICATION_UPLOAD_CHANNEL_ID = "notification_upload_channel"
