package com.obnorix.presentation.feature.main

import com.obnorix.presentation.base.ViewAction

/**
 * Represents the action types for a MainView.
 */
sealed class MainViewAction : ViewAction
