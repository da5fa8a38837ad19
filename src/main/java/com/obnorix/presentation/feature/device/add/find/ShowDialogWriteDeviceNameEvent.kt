/*
 * Event asking for the device-name dialog, carrying the name text to show.
 */
package com.obnorix.presentation.feature.device.add.find

import com.obnorix.presentation.base.Text

data class ShowDialogWriteDeviceNameEvent(
    val name: Text
) : FindDeviceViewEvent()
