/*
 * Gson DTO pairing a device key with its is_available flag, which defaults to true.
 */
package com.obnorix.domain.model.dto.device

import com.google.gson.annotations.SerializedName

data class AvailableDevice (
    @SerializedName("is_available") val isAvailable: Boolean? = true,
    @SerializedName("key") val key: String? = null
)
