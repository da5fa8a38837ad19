package com.obnorix.presentation.view.schedule

import java.util.Calendar

/**
 * One event of [WeekView]; [id] is the schedule event's id on the server (the mapper passes the
 * period id), the key that editing and deleting address.
 */
class WeekViewEvent(
    val id: String,
    val name: String,
    val startTime: Calendar,
    val endTime: Calendar
)
