/*
 * Event with an optional edited name and time zone, plus a full-update flag.
 */
package com.obnorix.presentation.feature.device.settings

data class EditedDeviceEvent(
    val name: String? = null,
    val timeZone: String? = null,
    val isFullUpdate: Boolean = false,
) : DeviceSettingsViewEvent()
