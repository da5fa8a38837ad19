package com.obnorix.presentation.feature.device.detail

import com.obnorix.presentation.base.ViewAction

/**
 * Open, so each click action above can subclass it.
 */
internal open class DeviceDetailViewAction : ViewAction
