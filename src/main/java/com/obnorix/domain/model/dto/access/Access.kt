/*
 * Holds one access grant to a device: the grantee, their role, unlock type and permission flags,
 * all read by Gson from snake_case JSON keys.
 */
package com.obnorix.domain.model.dto.access

import com.google.gson.annotations.SerializedName
import com.obnorix.domain.model.dto.user.User

data class Access(

    @SerializedName("id") val id: String?,
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("user") val user: User?,

    @SerializedName("role") val role: Role? = Role.GUEST,
    @SerializedName("unlock_type") val unlockType: UnlockType? = UnlockType.NONE,
    @SerializedName("can_share") val canShare: Boolean?,
    @SerializedName("can_set_timer") val canSetTimer: Boolean? = true,
    @SerializedName("can_set_schedule") val canSetSchedule: Boolean? = true,
    @SerializedName("can_delete") val canDelete: Boolean?

) {
    /**
     * Each unlock type maps to a lowercase JSON string; Gson gives null for an unrecognised
     * string.
     */
    enum class UnlockType {
        @SerializedName("once")
        ONCE,

        @SerializedName("many")
        MANY,

        @SerializedName("none")
        NONE
    }
}
