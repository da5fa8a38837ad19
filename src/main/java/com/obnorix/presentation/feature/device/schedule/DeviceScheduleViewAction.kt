/*
 * Open base for schedule screen actions, matched by type in onViewAction.
 */
package com.obnorix.presentation.feature.device.schedule

import com.obnorix.presentation.base.ViewAction

open class DeviceScheduleViewAction : ViewAction
