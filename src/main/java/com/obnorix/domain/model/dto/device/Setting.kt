/*
 * Gson-mapped model of one device setting: id, display text, which control shows it, whether it
 * may be changed, whether it is a preset, and its current value. The value is typed Any because
 * its shape depends on the control.
 */
package com.obnorix.domain.model.dto.device

import com.google.gson.annotations.SerializedName

data class Setting(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("view") val view: ViewType? = null,
    @SerializedName("can_modify") val canModify: Boolean? = true,
    @SerializedName("is_presetting") val isPresetting: Boolean? = false,
    @SerializedName("value") val value: Any? = null,
) {
    /**
     * Gson maps the lowercase JSON strings through SerializedName, so an unknown control name
     * leaves view null.
     */
    enum class ViewType {
        @SerializedName("select")
        SELECT,

        @SerializedName("switch")
        SWITCH
    }

    /**
     * key repeats each JSON name, so a Setting id can match a constant by string; QUICK_UNLOCK is
     * keyed fast_unlock.
     */
    enum class Type(val key: String) {
        @SerializedName("auto_lock")
        AUTO_LOCK(key = "auto_lock"),

        @SerializedName("sounds")
        SOUNDS(key = "sounds"),

        @SerializedName("fast_unlock")
        QUICK_UNLOCK(key = "fast_unlock"),

        @SerializedName("time_zone")
        TIME_ZONE(key = "time_zone"),
    }
}
