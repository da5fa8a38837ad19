/*
 * Event carrying the id of a device once adding it has finished.
 */
package com.obnorix.presentation.feature.device.add.find

data class FinishAddedDeviceEvent(
    val deviceId: String
) : FindDeviceViewEvent()
