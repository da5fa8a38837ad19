package com.obnorix.presentation.feature.device.detail

import com.obnorix.R
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.view.lockbutton.WAIT_CLICK_INTERVAL

/**
 * A reducer that changes only deviceHint and keeps the other state.
 */
private class AutoLockTimerTick(private val time: Long) : Function1<DeviceDetailViewState, DeviceDetailViewState> {

    override operator fun invoke(state: DeviceDetailViewState): DeviceDetailViewState {
        // Remaining time expressed in wait-click intervals
        val timeSeconds = time / WAIT_CLICK_INTERVAL
        return state.copy(
            deviceHint = Text.ResourceId(
                R.string.device_detail_button_auto_locked_after,
                listOf(Text.String(timeSeconds.toString()))
            )
        )
    }
}
