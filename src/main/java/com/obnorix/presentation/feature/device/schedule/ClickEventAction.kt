/*
 * Schedule view action carrying the clicked event and a day string list, empty by default.
 */
package com.obnorix.presentation.feature.device.schedule

import com.obnorix.presentation.view.schedule.WeekViewEvent

data class ClickEventAction(val event: WeekViewEvent, val days: List<String> = ArrayList()) :
    DeviceScheduleViewAction()
