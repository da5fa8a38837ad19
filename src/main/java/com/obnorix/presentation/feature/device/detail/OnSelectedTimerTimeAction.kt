package com.obnorix.presentation.feature.device.detail

/**
 * Carries a day, hour and minute as one action, with no range check here.
 */
data class OnSelectedTimerTimeAction(
    val day: Int,
    val hour: Int,
    val minute: Int
) : DeviceDetailViewAction()
