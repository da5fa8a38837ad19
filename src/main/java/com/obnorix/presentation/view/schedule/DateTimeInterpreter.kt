package com.obnorix.presentation.view.schedule

import java.util.Calendar

/**
 * Labels of [WeekView]: the day name and the date in the header row, the hour in the hour column.
 */
interface DateTimeInterpreter {
    fun interpretday(date: Calendar?): String
    fun interpretDate(date: Calendar): String
    fun interpretTime(hour: Int): String
}
