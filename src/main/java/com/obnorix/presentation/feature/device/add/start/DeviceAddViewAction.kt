/*
 * Open base type for this screen's actions, implementing ViewAction.
 */
package com.obnorix.presentation.feature.device.add.start

import com.obnorix.presentation.base.ViewAction

open class DeviceAddViewAction : ViewAction
