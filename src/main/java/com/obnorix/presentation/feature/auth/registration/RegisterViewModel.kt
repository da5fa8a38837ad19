/*
 * Drives the registration screen. The view posts text-change and click actions. Each change stores
 * the raw text and rechecks whether all three inputs pass validation, and that result becomes the
 * register button's enabled flag. A click sets the loading flag and passes the stored values to
 * the registration use case. When the use case's callback runs, it clears loading and then either
 * posts the event that opens the login page or posts the error.
 */
package com.obnorix.presentation.feature.auth.registration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.obnorix.domain.usecase.auth.RegisterUseCase
import com.obnorix.other.ValidateUtil
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class RegisterViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    private val registerUseCase: RegisterUseCase
) : BaseViewModel<RegisterViewState, RegisterViewEvent, RegisterViewAction>(stateHandle) {

    /**
     * These hold the latest text from each change action. Each is null until its first action
     * arrives, and validation and registration both read null as an empty string.
     */
    private var email: String? = null
    private var password: String? = null
    private var name: String? = null

    init {
        // Sets the starting state, so the register button is disabled and no loading shows before
        // any input.
        stateLiveData.value = RegisterViewState()
    }

    override fun onViewAction(action: RegisterViewAction) {
        when (action) {
            is OnChangeEmailAction -> handleOnChangeEmailAction(action)
            is OnChangePasswordAction -> handleOnChangePasswordAction(action)
            is OnChangeNameAction -> handleOnChangeNameAction(action)
            is OnClickRegisterButtonAction -> handleOnClickRegisterButtonAction(action)
        }
    }

    private fun handleOnClickRegisterButtonAction(action: OnClickRegisterButtonAction) {
        register()
    }

    private fun handleOnChangeNameAction(action: OnChangeNameAction) {
        name = action.text
        stateLiveData.change {
            copy(isEnableRegisterButton = isValidInputData())
        }
    }

    private fun handleOnChangePasswordAction(action: OnChangePasswordAction) {
        password = action.text
        stateLiveData.change {
            copy(isEnableRegisterButton = isValidInputData())
        }
    }

    private fun handleOnChangeEmailAction(action: OnChangeEmailAction) {
        email = action.text
        stateLiveData.change {
            copy(isEnableRegisterButton = isValidInputData())
        }
    }

    private fun register() {
        stateLiveData.change { copy(isLoading = true) }
        // Loading is cleared in the callback before the result is checked, so it ends on both
        // success and failure.
        registerUseCase.perform(viewModelScope, email.orEmpty(), password.orEmpty(), name.orEmpty()) { result ->
            stateLiveData.change { copy(isLoading = false) }
            result.onSuccess {
                postEvent(OpenLoginPageEvent)
            }
            result.onFailure {
                postError(it)
            }
        }
    }

    /**
     * Returns true only when email, password and name all pass. A field never typed is checked as
     * an empty string, so its outcome is whatever ValidateUtil returns for empty input.
     */
    private fun isValidInputData(): Boolean {
        return ValidateUtil.isValidEmail(email.orEmpty()) && ValidateUtil.isValidPassword(password.orEmpty())
                && ValidateUtil.isValidName(name.orEmpty())
    }

    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<RegisterViewModel> {
        fun create(savedStateHandle: SavedStateHandle): RegisterViewModel
    }
}
