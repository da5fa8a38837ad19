/*
 * Carries the current email text into LoginViewModel, which stores and revalidates it.
 */
package com.obnorix.presentation.feature.auth.login

data class OnChangeEmailAction(val text: String) : LoginViewAction()
