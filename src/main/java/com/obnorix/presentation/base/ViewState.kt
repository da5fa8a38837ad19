package com.obnorix.presentation.base

/**
 * What a screen shows; each screen's state is an immutable data class implementing this.
 */
interface ViewState
