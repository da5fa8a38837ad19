/*
 * Gives the current time from an NTP-synced TrueTime clock, falling back to the device clock, and
 * turns Java TimeZone entries into Timezone records for display. setup starts a background
 * initialization that returns at once, so now() reads device time until that work completes. Every
 * lookup goes through toTimezone.
 */
package com.obnorix.other.date

import android.content.Context
import com.instacart.library.truetime.TrueTime
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DateManager @Inject constructor() {

    private val trueTime = TrueTime()

    /**
     * Reads the shared TrueTime clock that setup fills in, or the device clock until setup
     * completes.
     */
    fun now(): Date = if (TrueTime.isInitialized()) TrueTime.now() else Calendar.getInstance().time

    /**
     * Compares to the millisecond, so any gap between the device clock and now() returns true,
     * including a tick between the two reads.
     */
    fun isValidDeviceTime(): Boolean = Calendar.getInstance().time != now()

    fun getTimeZones() = TimeZone.getAvailableIDs().map { timezoneId ->
        toTimezone(TimeZone.getTimeZone(timezoneId))
    }

    fun getTimeZoneById(timezoneId: String) = toTimezone(TimeZone.getTimeZone(timezoneId))

    val currentTimeZone get() = TimeZone.getDefault().id.let {
        toTimezone(TimeZone.getTimeZone(it))
    }

    private fun toTimezone(timeZone: TimeZone): Timezone {
        val name = timeZone.getDisplayName(false, TimeZone.SHORT)

        // Underscores become spaces and the id is split on "/"; with exactly two parts,
        // "America/New_York" gives "New York (America)", while one- or three-part ids keep the raw
        // id.
        val id = timeZone.id.replace("_", " ")
        var displayName = timeZone.id
        val parts = id.split("/")
        if (parts.size == 2) {
            val (city, country) = parts
            displayName = "$country ($city)"
        }

        // Kiev becomes Kyiv only in id and name, so this id can differ from zone.id.
        return Timezone(
            id = timeZone.id.replace("Kiev", "Kyiv"),
            name = displayName.replace("Kiev", "Kyiv"),
            offsetName = name,
            zone = timeZone
        )
    }

    fun setup(context: Context) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            println("Error init true time: $throwable")
        }

        try {
            // On GlobalScope the work outlives the caller; failures inside go to exceptionHandler,
            // which only prints them.
            GlobalScope.launch(exceptionHandler) {
                withContext(Dispatchers.IO) {
                    if (!TrueTime.isInitialized()) {
                        trueTime.withLoggingEnabled(true)
                        trueTime.withSharedPreferencesCache(context)
                        trueTime.withNtpHost("time.google.com")
                        trueTime.initialize()
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }
}
