/*
 * ShareDeviceViewAction carrying the raw email String, which is not validated here.
 */
package com.obnorix.presentation.feature.device.share.list

data class OnChangeEmailAction(val email: String) : ShareDeviceViewAction()
