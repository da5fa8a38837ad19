package com.obnorix.presentation.view.schedule

import com.instacart.library.truetime.TrueTime
import java.util.Calendar

object WeekViewUtil {

    /**
     * The current time from the corrected clock (TrueTime, once DateManager has set it up), else
     * from the device clock.
     */
    fun now(): Calendar = Calendar.getInstance().apply {
        if (TrueTime.isInitialized()) time = TrueTime.now()
    }

    /** Today at 00:00:00.000 by [now]. */
    fun today(): Calendar = now().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    fun isSameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
