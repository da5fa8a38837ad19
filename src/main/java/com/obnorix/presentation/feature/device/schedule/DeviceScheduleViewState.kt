/*
 * Immutable snapshot of the schedule screen: a loading flag, the week events, button flags and two
 * optional hints. The view model replaces it through copy.
 */
package com.obnorix.presentation.feature.device.schedule

import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewState
import com.obnorix.presentation.view.schedule.WeekViewEvent

data class DeviceScheduleViewState(
    val isLoading: Boolean = false,
    val events: List<WeekViewEvent> = mutableListOf(),
    val isTurnOffButtonVisible: Boolean = false,
    val isTurnOffButtonEnable: Boolean = false,
    val isClearButtonVisible: Boolean = false,
    val isAddNewButtonVisible: Boolean = false,
    val scheduleHintText: Text? = null,
    val hintWeekText: Text? = null
) : ViewState
