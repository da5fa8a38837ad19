/*
 * Lists the connection states a DeviceStateListener receives through onChange.
 */
package com.obnorix.presentation.feature.device.detail.debug.china

enum class ConnectionState {
    CONNECTING,
    CONNECTED,
    VERIFY,
    DISCONNECTED,
    DEVICE_NO_SUPPORT,
    READY,
    ERROR,
    NOT_FOUND
}
