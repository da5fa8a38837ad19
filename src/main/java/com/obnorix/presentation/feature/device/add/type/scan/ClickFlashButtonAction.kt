/*
 * Data-free scan-screen action posted when the flash button is clicked.
 */
package com.obnorix.presentation.feature.device.add.type.scan

object ClickFlashButtonAction : ScanCodeViewAction()
