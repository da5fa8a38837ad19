/*
 * Gson DTO for one device: name, password, address and status come through the constructor, while
 * id, type, access, connection and timer are mutable properties set after construction.
 */
package com.obnorix.domain.model.dto.device

import com.google.gson.annotations.SerializedName
import com.obnorix.domain.controller.device.DeviceType
import com.obnorix.domain.model.dto.access.Access

data class Device (
    @SerializedName("name") val name: String,
    @SerializedName("password") val key: String?,
    @SerializedName("address") val address: String,
    @SerializedName("status") val status: Status? = Status.LOCKED
) {
    @SerializedName("id")
    var remoteId: String? = null

    @SerializedName("type")
    var type: DeviceType? = DeviceType.UNKNOWN

    @SerializedName("access")
    var access: Access? = null

    @SerializedName("connection")
    var connected: Connection? = null

    @SerializedName("timer")
    var timer: Timer? = null
    var userId: String? = null

    /**
     * Lock state; SerializedName maps the lowercase JSON strings locked and opened to these
     * constants.
     */
    enum class Status {
        @SerializedName("locked")
        LOCKED,
        @SerializedName("opened")
        OPENED;
    }
}
