/*
 * Holds the registration screen state: a loading flag and register button enablement, both false
 * by default.
 */
package com.obnorix.presentation.feature.auth.registration

import com.obnorix.presentation.base.ViewState

data class RegisterViewState(val isLoading: Boolean = false,
                             val isEnableRegisterButton: Boolean = false) : ViewState
