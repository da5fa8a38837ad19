/*
 * Carries the current password text; LoginViewModel stores it and rechecks sign-in.
 */
package com.obnorix.presentation.feature.auth.login

data class OnChangePasswordAction(val text: String) : LoginViewAction()
