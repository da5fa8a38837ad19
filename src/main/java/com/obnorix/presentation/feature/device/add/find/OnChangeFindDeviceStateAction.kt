/*
 * Action wrapping a new FindDeviceState from the device controller for the view.
 */
package com.obnorix.presentation.feature.device.add.find

import com.obnorix.domain.controller.device.FindDeviceState

data class OnChangeFindDeviceStateAction(
    val state: FindDeviceState
) : FindDeviceViewAction()
