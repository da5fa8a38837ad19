/*
 * Payload-free singleton event, so one shared instance serves every emission.
 */
package com.obnorix.presentation.feature.device.detail

object RequestDeviceListUpdateEvent : DeviceDetailViewEvent()
