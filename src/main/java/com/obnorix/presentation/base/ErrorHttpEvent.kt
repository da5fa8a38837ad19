package com.obnorix.presentation.base

/**
 * Represents HTTP error events with custom messages and codes.
 *
 * @param message HTTP error message.
 * @param code HTTP status code.
 */
data class ErrorHttpEvent(val message: Text, val code: Int) : ErrorViewEvent()
