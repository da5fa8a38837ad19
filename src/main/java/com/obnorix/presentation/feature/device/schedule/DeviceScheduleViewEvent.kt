/*
 * Open base type for schedule screen events, extending ViewEvent.
 */
package com.obnorix.presentation.feature.device.schedule

import com.obnorix.presentation.base.ViewEvent

open class DeviceScheduleViewEvent : ViewEvent
