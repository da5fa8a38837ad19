/*
 * Connection states a device can report, from connecting through ready, error or not found.
 */
package com.obnorix.domain.controller.device

enum class ConnectionType {
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    DEVICE_NO_SUPPORT,
    READY,
    ERROR,
    NOT_FOUND
}
