package com.obnorix.presentation.feature.device.detail

import com.obnorix.presentation.base.Text

/**
 * Event with a Text title plus day, hour and minute integers, all of them required.
 */
data class ShowTimerSelectDialogEvent(
    val title: Text,
    val day: Int,
    val hour: Int,
    val minute: Int
) : DeviceDetailViewEvent()
