/*
 * Device-add view event carrying one string id; data-class equality compares only that id.
 */
package com.obnorix.presentation.feature.device.add.start

data class OpenDevicePageEvent(val id: String) : DeviceAddViewEvent()
