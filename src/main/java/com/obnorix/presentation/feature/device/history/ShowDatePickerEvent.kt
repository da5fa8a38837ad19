/*
 * An event asking the view to open a date picker preset to a date, with a title.
 */
package com.obnorix.presentation.feature.device.history

import com.obnorix.presentation.base.Text

data class ShowDatePickerEvent(
    val year: Int,
    val month: Int,
    val day: Int,
    val title: Text
) : DeviceRecordsViewEvent()
