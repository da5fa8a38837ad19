package com.obnorix.presentation.view.schedule

import java.util.Calendar

/**
 * Loads the events of every month a range of days touches, one [MonthChangeListener] call per month.
 */
class MonthLoader(private val listener: MonthChangeListener) {

    interface MonthChangeListener {
        /** [newMonth] is 1-based (January is 1). */
        fun onMonthChange(newYear: Int, newMonth: Int): List<WeekViewEvent>
    }

    fun load(days: List<Calendar>): List<WeekViewEvent> =
        days.map { it.get(Calendar.YEAR) to it.get(Calendar.MONTH) + 1 }.distinct()
            .flatMap { (year, month) -> listener.onMonthChange(year, month) }.distinct()
}
