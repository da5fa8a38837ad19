/*
 * Info screen state: loading flag and HTML, defaulting to idle and empty.
 */
package com.obnorix.presentation.feature.info

import com.obnorix.presentation.base.ViewState

data class InfoViewState(val isLoading: Boolean = false, val html: String = "") : ViewState
