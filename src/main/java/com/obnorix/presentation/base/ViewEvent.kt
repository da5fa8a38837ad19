package com.obnorix.presentation.base

/**
 * A one-shot message from a view model to its screen.
 */
interface ViewEvent
