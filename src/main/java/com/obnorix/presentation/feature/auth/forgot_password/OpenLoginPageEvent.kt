/*
 * Stateless singleton event that tells the forgot-password screen to open the login page.
 */
package com.obnorix.presentation.feature.auth.forgot_password

object OpenLoginPageEvent : ForgotPasswordViewEvent()
