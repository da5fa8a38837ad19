package com.obnorix.domain.model.dto.schedule

import com.google.gson.annotations.SerializedName

/**
 * A device's weekly lock schedule. Every parameter has a default, so Schedule() is the empty one.
 */
data class Schedule(
    @SerializedName("id") val id: String? = null,
    @SerializedName("is_active") val isActive: Boolean? = null,
    @SerializedName("week") val week: Map<Week, List<Period>>? = null,
    @SerializedName("can_turn_off") val isCanTurnOff: Boolean? = null,
    /** When the schedule may be turned off, in Config.DATE_TIME_FORMAT. */
    @SerializedName("disable_date_at") val disableDateAt: String? = null
)
