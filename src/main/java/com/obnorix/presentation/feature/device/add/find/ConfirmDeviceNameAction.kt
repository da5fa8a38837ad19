/*
 * Action carrying a confirmed name and an optional time zone that defaults to null.
 */
package com.obnorix.presentation.feature.device.add.find

data class ConfirmDeviceNameAction(val name: String, val timeZone: String? = null) : FindDeviceViewAction()
