/*
 * Scan-screen action carrying the decoded text of one scanned code.
 */
package com.obnorix.presentation.feature.device.add.type.scan

data class OnReceiveCodeAction(val code: String) : ScanCodeViewAction()
