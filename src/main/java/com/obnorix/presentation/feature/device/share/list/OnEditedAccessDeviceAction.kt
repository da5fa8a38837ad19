/*
 * Singleton ShareDeviceViewAction without fields, so all uses share one instance.
 */
package com.obnorix.presentation.feature.device.share.list

object OnEditedAccessDeviceAction : ShareDeviceViewAction()
