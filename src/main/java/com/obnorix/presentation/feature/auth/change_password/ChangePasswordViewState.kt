/*
 * Screen state: loading overlay flag and save-button flag, both false by default.
 */
package com.obnorix.presentation.feature.auth.change_password

import com.obnorix.presentation.base.ViewState

data class ChangePasswordViewState(
    val isLoading: Boolean = false,
    val isEnableSaveButton: Boolean = false,
) : ViewState
