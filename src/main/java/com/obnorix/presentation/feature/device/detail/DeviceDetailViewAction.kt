/*
 * Open base type for the actions the detail screen posts to its view model.
 */
package com.obnorix.presentation.feature.device.detail

import com.obnorix.presentation.base.ViewAction

open class DeviceDetailViewAction : ViewAction
