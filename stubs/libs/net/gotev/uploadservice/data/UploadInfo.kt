/* Stand-in for android-upload-service 4's upload state (see MultipartUploadRequest). */
package net.gotev.uploadservice.data

data class UploadInfo(
    val uploadId: String,
    val startTime: Long,
    val uploadedBytes: Long,
    val totalBytes: Long
)
