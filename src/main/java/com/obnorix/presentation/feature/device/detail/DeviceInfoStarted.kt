package com.obnorix.presentation.feature.device.detail

/**
 * A reducer that sets isLoading. It shares that flag with ActionLockStarted.
 */
private object DeviceInfoStarted : Function1<DeviceDetailViewState, DeviceDetailViewState> {

    override operator fun invoke(state: DeviceDetailViewState): DeviceDetailViewState {
        return state.copy(isLoading = true)
    }
}
