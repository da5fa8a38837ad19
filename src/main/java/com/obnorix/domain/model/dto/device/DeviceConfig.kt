/*
 * Gson DTO for a device's configuration: an alias, a DeviceType, a primary key with its key_type,
 * and extra keys that default to an empty list.
 */
package com.obnorix.domain.model.dto.device

import com.google.gson.annotations.SerializedName
import com.obnorix.domain.controller.device.DeviceType

data class DeviceConfig (
    @SerializedName("alias") val alias: String? = null,
    @SerializedName("type") val type: DeviceType? = null,
    @SerializedName("key") val key: String? = null,
    @SerializedName("key_type") val keyType: String? = null,
    @SerializedName("other_keys") val otherKeys: List<String>? = arrayListOf()
)
