/*
 * Singleton action with no data, so every dispatch shares one instance.
 */
package com.obnorix.presentation.feature.device.detail

object OnConfirmedPressAndHoldButtonAction : DeviceDetailViewAction()
