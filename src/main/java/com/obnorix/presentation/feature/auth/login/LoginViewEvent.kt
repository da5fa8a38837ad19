/*
 * Open base type for login view events, matched by subtype in LoginFragment.handleEvent.
 */
package com.obnorix.presentation.feature.auth.login

import com.obnorix.presentation.base.ViewEvent

open class LoginViewEvent : ViewEvent
