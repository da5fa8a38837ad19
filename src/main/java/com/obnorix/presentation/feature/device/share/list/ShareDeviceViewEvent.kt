package com.obnorix.presentation.feature.device.share.list

import com.obnorix.presentation.base.ViewEvent

/**
 * Open base type for the one-off events that handleEvent receives on this screen.
 */
open class ShareDeviceViewEvent : ViewEvent
