/*
 * Schedule view action carrying the calendar date for adding an event.
 */
package com.obnorix.presentation.feature.device.schedule

import java.util.Calendar

data class ClickAddEventAction(val date: Calendar) : DeviceScheduleViewAction()
