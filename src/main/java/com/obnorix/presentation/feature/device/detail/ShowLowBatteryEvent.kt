package com.obnorix.presentation.feature.device.detail

import com.obnorix.presentation.base.Text

/**
 * Event wrapping one Text message, with equality and hashing derived from it.
 */
data class ShowLowBatteryEvent(val message: Text) : DeviceDetailViewEvent()
