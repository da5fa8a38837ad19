/*
 * Forgot-password action carrying the current email text, posted on each change.
 */
package com.obnorix.presentation.feature.auth.forgot_password

data class OnChangeEmailAction(
    val text: String
) : ForgotPasswordViewAction()
