/*
 * Forgot-password screen state; loading and continue-button flags both default to false.
 */
package com.obnorix.presentation.feature.auth.forgot_password

import com.obnorix.presentation.base.ViewState

data class ForgotPasswordViewState(
    val isLoading: Boolean = false,
    val isEnableContinueButton: Boolean = false
) : ViewState
