/*
 * Open base type that the found-device, state-change and button-click actions extend.
 */
package com.obnorix.presentation.feature.device.add.find

import com.obnorix.presentation.base.ViewAction

open class FindDeviceViewAction : ViewAction
