package com.obnorix.domain.controller.device

/**
 * Whether boxes can be searched for: READY, or what has to be turned on first.
 */
enum class FindDeviceState {
    READY,
    BLUETOOTH_DISABLED,
    LOCATION_DISABLED
}
