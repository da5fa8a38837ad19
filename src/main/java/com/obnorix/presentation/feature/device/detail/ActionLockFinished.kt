package com.obnorix.presentation.feature.device.detail

/**
 * Clears isLoading, which also ends any device-info wait on that flag.
 */
private object ActionLockFinished : Function1<DeviceDetailViewState, DeviceDetailViewState> {

    override operator fun invoke(state: DeviceDetailViewState): DeviceDetailViewState {
        return state.copy(isLoading = false)
    }
}
