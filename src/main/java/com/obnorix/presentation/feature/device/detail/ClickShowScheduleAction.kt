/*
 * Posted on a schedule-hint tap; acts only when the device has a scheduleId.
 */
package com.obnorix.presentation.feature.device.detail

internal object ClickShowScheduleAction : DeviceDetailViewAction()
