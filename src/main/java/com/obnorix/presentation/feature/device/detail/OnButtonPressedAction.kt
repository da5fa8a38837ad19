/*
 * A DeviceDetailViewAction reporting whether a button is pressed or released.
 */
package com.obnorix.presentation.feature.device.detail

data class OnButtonPressedAction(val isPressed: Boolean) : DeviceDetailViewAction()
