/*
 * Data-free device-add view event; being an object, every emission shares one instance.
 */
package com.obnorix.presentation.feature.device.add.start

object ScanDeviceCodeEvent : DeviceAddViewEvent()
