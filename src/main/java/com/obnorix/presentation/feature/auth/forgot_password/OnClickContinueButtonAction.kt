/*
 * Stateless singleton action posted when the forgot-password continue button is pressed.
 */
package com.obnorix.presentation.feature.auth.forgot_password

object OnClickContinueButtonAction : ForgotPasswordViewAction()
