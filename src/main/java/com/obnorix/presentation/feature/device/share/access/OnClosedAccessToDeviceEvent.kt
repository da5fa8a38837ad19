/*
 * Singleton AccessDeviceViewEvent carrying no data, so only its type matters.
 */
package com.obnorix.presentation.feature.device.share.access

object OnClosedAccessToDeviceEvent : AccessDeviceViewEvent()
