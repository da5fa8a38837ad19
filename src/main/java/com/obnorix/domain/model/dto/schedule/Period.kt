package com.obnorix.domain.model.dto.schedule

import com.google.gson.annotations.SerializedName

/**
 * One locked span of a day, "HH:mm" to "HH:mm", where an end of "24:00" is the end of the day.
 */
data class Period(
    @SerializedName("id") val id: String = "",
    @SerializedName("start") val start: String = "",
    @SerializedName("end") val end: String = ""
)
