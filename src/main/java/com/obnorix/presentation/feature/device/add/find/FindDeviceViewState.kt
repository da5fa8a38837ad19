/*
 * Holds what the find-device screen shows: a loading flag, icon, status message, title, hint and
 * button text.
 */
package com.obnorix.presentation.feature.device.add.find

import com.obnorix.R
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewState

/**
 * The defaults give a state that is not loading, with nothing set except the blue status message
 * color.
 */
data class FindDeviceViewState(
    val isLoading: Boolean = false,
    val iconColorResId: Int? = null,
    val iconResId: Int? = null,
    val stateMessageColor: Int = R.color.blue,
    val stateMessage: Text? = null,
    val title: Text? = null,
    val hint: Text? = null,
    val buttonText: Text? = null
) : ViewState
