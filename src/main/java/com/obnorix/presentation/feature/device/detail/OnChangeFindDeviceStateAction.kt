/*
 * A DeviceDetailViewAction that carries one new FindDeviceState value.
 */
package com.obnorix.presentation.feature.device.detail

import com.obnorix.domain.controller.device.FindDeviceState

data class OnChangeFindDeviceStateAction(val state: FindDeviceState) : DeviceDetailViewAction()
