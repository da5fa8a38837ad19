/*
 * Extension functions convert between date strings, Date, Calendar and epoch milliseconds using
 * SimpleDateFormat in the default locale, and build relative time strings with a resolution of one
 * day. The default pattern is ISO-like with a numeric zone offset. String parsing goes through
 * toDate, which every string-based helper here relies on, so any unparseable text quietly becomes
 * the current time.
 */
package com.obnorix.other.extensions

import android.text.format.DateUtils
import com.obnorix.presentation.view.schedule.WeekViewUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parses the receiver with the given pattern; any exception is swallowed, and both a failure and a
 * null parse result return the current time from WeekViewUtil.now().
 */
fun String?.toDate(format: String = "yyyy-MM-dd'T'HH:mm:ssZ"): Date {
    val now: Date = WeekViewUtil.now().time
    val formatter = SimpleDateFormat(format, Locale.getDefault())
    try {
        return formatter.parse(this) ?: now
    } catch (ignored: Exception) {
    }
    return now
}
/**
 * An unparseable string resolves to now.
 */
fun String.toDateRelative(): String {
    // 1000*60*60*24 = 86,400,000 ms, one day, is the minimum resolution, so times within the same
    // day are not reported in hours or minutes.
    return DateUtils.getRelativeTimeSpanString(
        this.toDate().time,
        System.currentTimeMillis(),
        1000 * 60 * 60 * 24
    ).toString()
}
fun Date.toDateRelative(): String {
    return DateUtils.getRelativeTimeSpanString(
        this.time,
        System.currentTimeMillis(),
        1000 * 60 * 60 * 24
    ).toString()
}

/**
 * Re-formats a date string from one pattern to another; unparseable input yields the current time
 * formatted in the output pattern.
 */
fun String.toDateFormat(input: String = "yyyy-MM-dd'T'HH:mm:ssZ", output: String = "yyyy-MM-dd'T'HH:mm:ssZ") = this.toDate(input).toFormatted(output)

fun Long.toDateFormatted(format: String = "yyyy-MM-dd'T'HH:mm:ssZ") = SimpleDateFormat(format, Locale.getDefault()).format(Date(this))

fun Date.toFormatted(format: String = "yyyy-MM-dd'T'HH:mm:ssZ") = SimpleDateFormat(format, Locale.getDefault()).format(this)

/**
 * Sets the formatter's zone so the output is rendered in the given zone rather than the device
 * default.
 */
fun Date.toFormatted(format: String = "yyyy-MM-dd'T'HH:mm:ssZ", timeZone: TimeZone) = SimpleDateFormat(format, Locale.getDefault()).apply {
    this.timeZone = timeZone
}.format(this)

fun Calendar.toFormatted(format: String = "yyyy-MM-dd'T'HH:mm:ssZ") = this.time.toFormatted(format)

/**
 * Takes the Calendar returned by WeekViewUtil.now() and replaces its time with the parsed date.
 */
fun String.toCalendar(input: String = "yyyy-MM-dd'T'HH:mm:ssZ") = WeekViewUtil.now().apply {
    time = this@toCalendar.toDate(input)
}
