/*
 * Chosen time range; a null or empty entityId adds an event, otherwise it edits that event.
 */
package com.obnorix.presentation.feature.device.schedule

import java.util.Calendar

data class OnSelectedTimeRangeAction(
    val dialogId: Int,
    val startTime: Calendar,
    val endTime: Calendar,
    val days: List<String> = mutableListOf(),
    val entityId: String? = null,
) : DeviceScheduleViewAction()
