/*
 * Singleton event with no payload, signalling that the device was removed.
 */
package com.obnorix.presentation.feature.device.settings

object RemovedDeviceEvent : DeviceSettingsViewEvent()
