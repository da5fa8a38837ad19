package com.obnorix.presentation.feature.main

import com.obnorix.presentation.base.ViewState

/**
 * The view state of [MainActivity].
 */
class MainViewState : ViewState
