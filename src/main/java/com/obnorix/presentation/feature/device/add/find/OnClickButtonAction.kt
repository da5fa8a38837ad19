/*
 * Stateless singleton action sent when the screen's button is clicked.
 */
package com.obnorix.presentation.feature.device.add.find

object OnClickButtonAction : FindDeviceViewAction()
