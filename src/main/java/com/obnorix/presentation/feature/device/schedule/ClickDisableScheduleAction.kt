/*
 * Data-free schedule view action, declared as a single object.
 */
package com.obnorix.presentation.feature.device.schedule

object ClickDisableScheduleAction : DeviceScheduleViewAction()
