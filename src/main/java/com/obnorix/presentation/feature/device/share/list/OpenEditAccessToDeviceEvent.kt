/*
 * ShareDeviceViewEvent carrying one access id as a plain String.
 */
package com.obnorix.presentation.feature.device.share.list

data class OpenEditAccessToDeviceEvent(
    val accessId: String
) : ShareDeviceViewEvent()
