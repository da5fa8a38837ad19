package com.obnorix.presentation.base

/**
 * Represents internet connection error events.
 */
object ErrorInternetConnectionEvent : ErrorViewEvent()
