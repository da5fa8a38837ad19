/*
 * Carries the validated MAC string from the scan view model to the view as its result.
 */
package com.obnorix.presentation.feature.device.add.type.scan

data class SetResultEvent(val code: String) : ScanCodeViewEvent()
