/*
 * Gson DTO for one history entry; the JSON field "action" is read as a Device.Status and stored in
 * status.
 */
package com.obnorix.domain.model.dto.device

import com.google.gson.annotations.SerializedName
import com.obnorix.domain.model.dto.user.User

data class History (
    @SerializedName("id") val id: String,
    @SerializedName("date_at") val date: String,
    @SerializedName("action") val status: Device.Status? = Device.Status.LOCKED,
    @SerializedName("user") val user: User?
)
