package com.obnorix.other.extensions

import java.util.Calendar
import kotlin.math.roundToInt

private const val MAC_ADDRESS_DIVISION = ":"

object DataExtension {
    fun String.toMacAddress(divisionChar: String = MAC_ADDRESS_DIVISION): String {
        // Only strings without ":" are reformatted. "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF:",
        // then 17 characters are kept.
        val macString = if (!this.contains(MAC_ADDRESS_DIVISION)) {
            this.replace("(.{2})".toRegex(), "$1${divisionChar}").let {
                // 17 is 6 pairs plus 5 separators. Cutting there drops the trailing separator.
                if (it.length >= 17) it.substring(0, 17) else it
            }
        } else {
            this
        }
        return macString
    }

    fun String?.isMacAddress(): Boolean {
        val pattern = "([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}"
        // null is checked as no input and yields false. Bare hex digits are formatted first, so
        // "AABBCCDDEEFF" also passes.
        return (this ?: "").toMacAddress().matches(Regex(pattern))
    }

    fun Long?.orZero() = this ?: 0L

    fun Int?.orZero() = this ?: 0

    /**
     * A null, zero or negative goal gives 0 and avoids dividing by zero. The result is not capped:
     * 1 of 3 gives 33, 5 of 4 gives 125.
     */
    fun Any.progress(current: Int?, goal: Int?): Int = if (goal.orZero() <= 0) {
        0
    } else {
        ((current.orZero().toFloat() / goal.orZero()) * 100).roundToInt()
    }

    fun Any.progress(current: Long?, goal: Long?) = progress(current?.toInt(), goal?.toInt())

    /** Returns whether the range should be viewed as an all day range,
     * i.e. the end time has the latest hour, minute and second of the day.
     */
    fun isAllDayRange(start: Calendar, end: Calendar): Boolean {
        // If the end time has the latest time of the day then we assume that this is
        // an "all day".
        val allDay =
            (end[Calendar.HOUR_OF_DAY] == end.getMaximum(Calendar.HOUR_OF_DAY)
                    && end[Calendar.MINUTE] == end
                .getMaximum(Calendar.MINUTE) && end[Calendar.SECOND] == end
                .getMaximum(Calendar.SECOND))
        return allDay
    }

    /**
     * Milliseconds are not checked.
     */
    fun Calendar.isStartDay() = get(Calendar.HOUR_OF_DAY) == 0 &&
            get(Calendar.MINUTE) == 0 &&
            get(Calendar.SECOND) == 0

    fun Calendar.isEndDay() = get(Calendar.HOUR_OF_DAY) == getMaximum(Calendar.HOUR_OF_DAY) &&
            get(Calendar.MINUTE) == getMaximum(Calendar.MINUTE) &&
            get(Calendar.SECOND) == getMaximum(Calendar.SECOND)

    /**
     * Changes and returns the same Calendar. Milliseconds stay as they were.
     */
    fun Calendar.toStartDay(): Calendar {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        return this
    }

    /**
     * Changes and returns the same Calendar. Milliseconds stay as they were.
     */
    fun Calendar.toEndDay(): Calendar {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        return this
    }
}
