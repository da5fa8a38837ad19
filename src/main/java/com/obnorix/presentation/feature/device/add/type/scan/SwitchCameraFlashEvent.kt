/*
 * Tells the view to switch the camera flash, carrying the flag's new value after the toggle.
 */
package com.obnorix.presentation.feature.device.add.type.scan

data class SwitchCameraFlashEvent(val isEnable: Boolean) : ScanCodeViewEvent()
