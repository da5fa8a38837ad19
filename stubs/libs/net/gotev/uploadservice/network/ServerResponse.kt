/* Stand-in for android-upload-service 4's server response (see MultipartUploadRequest). */
package net.gotev.uploadservice.network

class ServerResponse(
    val code: Int,
    val body: ByteArray,
    val headers: Map<String, String>
) {
    val bodyString: String
        get() = String(body)
}
