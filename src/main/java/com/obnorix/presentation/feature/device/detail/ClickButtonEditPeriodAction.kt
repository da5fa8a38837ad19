/*
 * Posted on an action-button click to edit the timer or schedule period.
 */
package com.obnorix.presentation.feature.device.detail

internal object ClickButtonEditPeriodAction : DeviceDetailViewAction()
