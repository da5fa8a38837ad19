package com.obnorix.presentation.feature.main

import com.obnorix.presentation.base.ViewEvent

/**
 * Represents an event type in the view.
 */
sealed class MainViewEvent : ViewEvent
