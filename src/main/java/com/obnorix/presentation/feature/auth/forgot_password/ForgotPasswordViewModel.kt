/*
 * Keeps the last email typed and, on each edit, works out again whether continue is enabled. A
 * continue click runs the restore-password use case with the email, setting loading on before the
 * call and off in its callback. On success it posts a message and then OpenLoginPageEvent, which
 * the fragment turns into navigation. A failure goes to postError.
 */
package com.obnorix.presentation.feature.auth.forgot_password

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnorix.R
import com.obnorix.domain.usecase.auth.RestorePasswordUseCase
import com.obnorix.other.ValidateUtil
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ForgotPasswordViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    private val restorePasswordUseCase: RestorePasswordUseCase
) : BaseViewModel<ForgotPasswordViewState, ForgotPasswordViewEvent, ForgotPasswordViewAction>(stateHandle) {
    /**
     * Stays null until the first edit, and the checks then read it as an empty string.
     */
    private var email: String? = null

    init {
        // Set in init so that the fragment observes a full default state before any action
        // arrives.
        stateLiveData.value = ForgotPasswordViewState()
    }

    override fun onViewAction(action: ForgotPasswordViewAction) {
        when (action) {
            is OnChangeEmailAction -> handleOnChangeEmailAction(action)
            is OnClickContinueButtonAction -> handleOnClickContinueButtonAction(action)
        }
    }

    private fun handleOnClickContinueButtonAction(action: OnClickContinueButtonAction) {
        sendPasswordToEmail()
    }

    private fun handleOnChangeEmailAction(action: OnChangeEmailAction) {
        this.email = action.text
        stateLiveData.change {
            // Enabled only while ValidateUtil accepts the current email, so clearing the field
            // disables the button again.
            copy(isEnableContinueButton = isValidInputData())
        }
    }

    private fun sendPasswordToEmail() {
        // Loading is turned on before the request and turned off in the callback whatever the
        // outcome, so the overlay is cleared after both success and failure.
        stateLiveData.change { copy(isLoading = true) }
        // Sends an empty string when the field was never edited.
        restorePasswordUseCase.perform(viewModelScope, this.email ?: "") { result ->
            stateLiveData.change { copy(isLoading = false) }
            if (result.isSuccess) {
                postMessage(Text.ResourceId(R.string.forgot_password_success_send))
                postEvent(OpenLoginPageEvent)
            }
            // Only a failed result has an exception, so this path and the success branch never
            // both run.
            result.exceptionOrNull()?.let { postError(it) }
        }
    }

    private fun isValidInputData(): Boolean {
        return ValidateUtil.isValidEmail(this.email ?: "")
    }

    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<ForgotPasswordViewModel> {
        fun create(savedStateHandle: SavedStateHandle): ForgotPasswordViewModel
    }
}
