/*
 * Payload-free AccessDeviceViewAction object, so one shared instance serves every dispatch.
 */
package com.obnorix.presentation.feature.device.share.access

object OnClickConfirmAction : AccessDeviceViewAction()
