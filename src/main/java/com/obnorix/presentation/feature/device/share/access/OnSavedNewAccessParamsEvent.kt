/*
 * Payload-free AccessDeviceViewEvent object whose single instance is reused for each emission.
 */
package com.obnorix.presentation.feature.device.share.access

object OnSavedNewAccessParamsEvent : AccessDeviceViewEvent()
