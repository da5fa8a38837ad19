package com.obnorix.presentation.base

/**
 * Base sealed class for all error view events.
 * Holds optional [error] information.
 */
sealed class ErrorViewEvent(
    val error: Throwable? = null, // Optional error details
) : ViewEvent
