/*
 * Timer tab opens the timer dialog; schedule tab opens the schedule screen.
 */
package com.obnorix.presentation.feature.device.detail

internal object ClickOnTimerTextAction : DeviceDetailViewAction()
