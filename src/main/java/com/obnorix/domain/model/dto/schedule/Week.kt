package com.obnorix.domain.model.dto.schedule

import com.google.gson.annotations.SerializedName
import java.util.Calendar

/**
 * The days of a schedule's week, named on the wire in lower case; [index] is the day's
 * Calendar.DAY_OF_WEEK.
 */
enum class Week(val index: Int) {
    @SerializedName("monday") MONDAY(Calendar.MONDAY),
    @SerializedName("tuesday") TUESDAY(Calendar.TUESDAY),
    @SerializedName("wednesday") WEDNESDAY(Calendar.WEDNESDAY),
    @SerializedName("thursday") THURSDAY(Calendar.THURSDAY),
    @SerializedName("friday") FRIDAY(Calendar.FRIDAY),
    @SerializedName("saturday") SATURDAY(Calendar.SATURDAY),
    @SerializedName("sunday") SUNDAY(Calendar.SUNDAY)
}
