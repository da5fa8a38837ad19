/*
 * Callback that is handed each new ConnectionState through its single onChange method.
 */
package com.obnorix.presentation.feature.device.detail.debug.china

interface DeviceStateListener {

    fun onChange(state: ConnectionState)

}
