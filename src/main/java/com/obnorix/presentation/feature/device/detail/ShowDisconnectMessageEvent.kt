package com.obnorix.presentation.feature.device.detail

import com.obnorix.presentation.base.Text

/**
 * Event wrapping a Text message, so its equality relies on the message's equals.
 */
data class ShowDisconnectMessageEvent(val message: Text) : DeviceDetailViewEvent()
