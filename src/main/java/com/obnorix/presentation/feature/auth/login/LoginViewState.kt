/*
 * Login screen state, replaced by copy as loading or input validity changes.
 */
package com.obnorix.presentation.feature.auth.login

import com.obnorix.presentation.base.ViewState

data class LoginViewState(
	val isLoading: Boolean = false,
	val isEnableSignInButton: Boolean = false,
) : ViewState
