/*
 * Open base for scan-screen actions, subclassed by ClickFlashButtonAction and OnReceiveCodeAction.
 */
package com.obnorix.presentation.feature.device.add.type.scan

import com.obnorix.presentation.base.ViewAction

open class ScanCodeViewAction : ViewAction
