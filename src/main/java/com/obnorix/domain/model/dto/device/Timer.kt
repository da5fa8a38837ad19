/*
 * Gson-mapped timer: unseal time as an unparsed string, optional duration, self-control flag and
 * schedule id.
 */
package com.obnorix.domain.model.dto.device

import com.google.gson.annotations.SerializedName

data class Timer(
    @SerializedName("unsealed_at") val unsealedAt: String?,
    @SerializedName("duration") val duration: Long? = null,
    @SerializedName("is_self_control") val isSelfControl: Boolean? = false,
    @SerializedName("schedule_id") val scheduleId: String? = null,
)
