package com.obnorix.presentation.feature.device.detail

/**
 * Clears isWaiting, which also ends any lock wait on that flag.
 */
private object DeviceInfoFinished : Function1<DeviceDetailViewState, DeviceDetailViewState> {

    override operator fun invoke(state: DeviceDetailViewState): DeviceDetailViewState {
        return state.copy(isWaiting = false)
    }
}
