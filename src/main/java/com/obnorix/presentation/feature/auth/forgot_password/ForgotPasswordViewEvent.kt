/*
 * Base type for every event sent by the forgot-password view model.
 */
package com.obnorix.presentation.feature.auth.forgot_password

import com.obnorix.presentation.base.ViewEvent

open class ForgotPasswordViewEvent : ViewEvent
