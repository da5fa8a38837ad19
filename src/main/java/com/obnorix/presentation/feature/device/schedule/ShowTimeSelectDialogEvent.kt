/*
 * A schedule view event carrying what a time-selection dialog needs; start and end may be null,
 * and days default to empty.
 */
package com.obnorix.presentation.feature.device.schedule

import com.obnorix.presentation.base.Text
import java.util.Calendar

data class ShowTimeSelectDialogEvent(
    val dialogId: Int,
    val title: Text,
    val start: Calendar?,
    val end: Calendar?,
    val days: List<String> = mutableListOf(),
    val canEdit: Boolean,
    val entityId: String? = null
) : DeviceScheduleViewEvent()
