package com.obnorix.domain.controller.device

import com.google.gson.annotations.SerializedName

/**
 * Box models, sent to the server as their alias. A box advertises a BLE name that starts with its
 * alias, for example "BOX_1-4F2A" is BOX_1 and "BOX-4F2A" is BOX. defaultKeys are the keys a box
 * has before it is added; the server gives it its own key when it is.
 */
enum class DeviceType(
    val alias: String,
    val defaultKeyType: String? = null,
    val updateKey: String? = null,
    val defaultKeys: List<String>? = null,
) {
    @SerializedName("unknown")
    UNKNOWN("unknown"),

    @SerializedName("box")
    BOX("box", defaultKeyType = "1", defaultKeys = listOf("12345678")),

    @SerializedName("box_1")
    BOX_1("box_1", defaultKeys = listOf("1234567890")),
    ;

    companion object {
        /** The longest matching alias wins, so "BOX_1-..." is BOX_1; a null or other name is UNKNOWN. */
        fun toType(name: String?): DeviceType =
            entries.lastOrNull { it != UNKNOWN && name?.startsWith(it.alias, ignoreCase = true) == true } ?: UNKNOWN
    }
}
