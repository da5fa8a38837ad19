package com.obnorix.presentation.feature.device.detail

/**
 * A reducer that sets isLoading. It shares that flag with DeviceInfoStarted.
 */
private object ActionLockStarted : Function1<DeviceDetailViewState, DeviceDetailViewState> {

    override operator fun invoke(state: DeviceDetailViewState): DeviceDetailViewState {
        return state.copy(isLoading = true)
    }
}
