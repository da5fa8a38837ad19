/*
 * Register click; LoginViewModel answers by posting OpenRegisterPageEvent.
 */
package com.obnorix.presentation.feature.auth.login

object OnClickRegisterButtonAction : LoginViewAction()
