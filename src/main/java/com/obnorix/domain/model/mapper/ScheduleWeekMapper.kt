/*
 * Places each weekday's periods on the matching day of the current week as WeekViewEvents. One
 * calendar from WeekViewUtil.today() is moved to each week's day in turn. Each period's "HH:mm"
 * start and end are appended to that day's date and parsed.
 */
package com.obnorix.domain.model.mapper

import com.obnorix.domain.model.dto.schedule.Period
import com.obnorix.domain.model.dto.schedule.Week
import com.obnorix.other.extensions.DataExtension.toEndDay
import com.obnorix.other.extensions.DataExtension.toStartDay
import com.obnorix.other.extensions.toCalendar
import com.obnorix.other.extensions.toFormatted
import com.obnorix.presentation.base.BaseMapper
import com.obnorix.presentation.view.schedule.WeekViewEvent
import com.obnorix.presentation.view.schedule.WeekViewUtil
import java.util.Calendar

/**
 * Map [Map<Week, List<Period>>] to [List<WeekViewEvent>].
 */
class ScheduleWeekMapper : BaseMapper<Map<Week, List<Period>>, List<WeekViewEvent>>() {

    override fun map(dto: Map<Week, List<Period>>): List<WeekViewEvent> {
        val calendar = WeekViewUtil.today()
        val result = mutableListOf<WeekViewEvent>()

        dto.forEach { (week, list) ->
            calendar.set(Calendar.DAY_OF_WEEK, week.index)
            list.forEach { period ->
                val startTime = "${calendar.toFormatted("yyyy-MM-dd")} ${period.start}"
                val startCal = startTime.toCalendar("yyyy-MM-dd HH:mm")

                val endTime = "${calendar.toFormatted("yyyy-MM-dd")} ${period.end}"
                val endCalendar = endTime.toCalendar("yyyy-MM-dd HH:mm")

                val startMidnight = period.start.equals("00:00")
                // An end of "24:00" is handled apart from the parsed endCalendar, and endCalendar
                // is then not used.
                val isMidnight = period.end.equals("24:00")
                if (startMidnight) startCal.toStartDay()

                result.add(
                    WeekViewEvent(
                        id = period.id,
                        name = "",
                        startTime = startCal,
                        // the day end is derived from the start calendar's date
                        endTime = if (isMidnight) (startCal.clone() as Calendar).toEndDay() else endCalendar
                    )
                )
            }
        }

        return result
    }
}
