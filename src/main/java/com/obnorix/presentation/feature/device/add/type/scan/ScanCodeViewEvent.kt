/*
 * Open base for scan-screen events, which ScanCodeFragment.handleEvent dispatches by subtype.
 */
package com.obnorix.presentation.feature.device.add.type.scan

import com.obnorix.presentation.base.ViewEvent

open class ScanCodeViewEvent : ViewEvent
