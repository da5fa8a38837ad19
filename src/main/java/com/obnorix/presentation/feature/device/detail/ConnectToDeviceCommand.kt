/*
 * Runs the newest queued status through performCommand. commandList must not be empty, because
 * last() throws on an empty list.
 */
package com.obnorix.presentation.feature.device.detail

import com.obnorix.domain.model.dto.device.Device

private class ConnectToDeviceCommand(private val viewModel: DeviceDetailViewModel, private val commandList: List<Device.Status>) :
    Function0<Unit> {

    override operator fun invoke() {
        viewModel.performCommand(commandList.last())
    }
}
