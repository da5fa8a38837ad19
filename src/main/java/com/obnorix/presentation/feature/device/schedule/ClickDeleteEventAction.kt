/*
 * Schedule view action carrying the week view event to delete.
 */
package com.obnorix.presentation.feature.device.schedule

import com.obnorix.presentation.view.schedule.WeekViewEvent

data class ClickDeleteEventAction(val event: WeekViewEvent) : DeviceScheduleViewAction()
