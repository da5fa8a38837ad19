package com.obnorix.presentation.base

/**
 * Represents error events with custom messages.
 *
 * @param message Custom error message.
 */
data class ErrorMessageEvent(val message: Text) : ErrorViewEvent()
