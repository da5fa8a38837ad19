/*
 * Schedule view action with no data, so a single object serves.
 */
package com.obnorix.presentation.feature.device.schedule

object ClickClearAction : DeviceScheduleViewAction()
