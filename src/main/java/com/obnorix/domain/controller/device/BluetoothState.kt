/*
 * Bluetooth adapter power and discovery states as seen by device code.
 */
package com.obnorix.domain.controller.device

enum class BluetoothState {
    DISABLED,
    ENABLED,
    FINISH_DISCOVERY,
    START_DISCOVERY
}
