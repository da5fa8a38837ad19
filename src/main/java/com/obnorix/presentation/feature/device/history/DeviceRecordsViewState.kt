/*
 * State of a device's history screen: a loading flag, the device name and lock state, the history
 * list, the chosen date text and an all-dates flag.
 */
package com.obnorix.presentation.feature.device.history

import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewState
import com.obnorix.presentation.feature.device.history.adapter.HistoryElement
import com.obnorix.presentation.view.lockbutton.LockButtonView

/**
 * copy() passes the same mutable list to the new state, so both states share it.
 */
data class DeviceRecordsViewState(
    val isLoading: Boolean = false,
    val deviceName: Text = Text.String(""),
    val deviceState: LockButtonView.State = LockButtonView.State.DEFAULT,
    val list: MutableList<HistoryElement> = mutableListOf(),
    val selectedDate: Text = Text.String(""),
    val isSelectedAll: Boolean = true
) : ViewState
