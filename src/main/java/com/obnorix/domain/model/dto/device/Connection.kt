/*
 * Gson DTO naming the connected user and the connection time, kept as an unparsed string.
 */
package com.obnorix.domain.model.dto.device

import com.google.gson.annotations.SerializedName
import com.obnorix.domain.model.dto.user.User

data class Connection (
    @SerializedName("user") val user: User? = null,
    @SerializedName("connected_at") val connectedAt: String? = null
)
