/*
 * Holds the loading flag and flash icon; the icon default equals what the view model derives while
 * flash is off.
 */
package com.obnorix.presentation.feature.device.add.type.scan

import com.obnorix.R
import com.obnorix.presentation.base.ViewState

data class ScanCodeViewState(
    val isLoading: Boolean = false,
    val flashButtonIcon: Int = R.drawable.ic_flashlight_on
) : ViewState
