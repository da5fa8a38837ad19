package com.obnorix.presentation.feature.device.share.list

import com.obnorix.presentation.base.ViewAction

/**
 * Open base type for the actions the share screen posts to its view model.
 */
open class ShareDeviceViewAction : ViewAction
