/*
 * Sign-in click; LoginViewModel runs login with the stored email and password.
 */
package com.obnorix.presentation.feature.auth.login

object OnClickLoginButtonAction : LoginViewAction()
