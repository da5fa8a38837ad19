/*
 * Holds the two typed passwords, enables saving only when both pass validation and differ, and
 * runs ChangePasswordUseCase when save is tapped. Text changes and the save tap arrive as actions
 * through onViewAction. The field values live in private properties, and only the save-button flag
 * and the loading flag go into stateLiveData. When the use case reports back, loading is cleared
 * and either a success event or an error message is posted.
 */
package com.obnorix.presentation.feature.auth.change_password

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnorix.domain.usecase.auth.ChangePasswordUseCase
import com.obnorix.other.ValidateUtil
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ChangePasswordViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    private val changePasswordUseCase: ChangePasswordUseCase
) : BaseViewModel<ChangePasswordViewState, ChangePasswordViewEvent, ChangePasswordViewAction>(
    stateHandle
) {
    /**
     * Both are null until the first edit, and orEmpty makes validation and the request treat null
     * the same as an empty string.
     */
    private var password: String? = null
    private var newPassword: String? = null

    init {
        // In the initial state there is no spinner and save is disabled, because both fields are
        // still empty.
        stateLiveData.value =
            ChangePasswordViewState(
                isLoading = false,
                isEnableSaveButton = false,
            )
    }

    override fun onViewAction(action: ChangePasswordViewAction) {
        when (action) {
            is OnChangePasswordAction -> handleOnChangePasswordAction(action)
            is OnChangeNewPasswordAction -> handleOnChangeNewPasswordAction(action)
            is OnClickSaveButtonAction -> handleOnClickSaveButtonAction()
        }
    }

    private fun handleOnClickSaveButtonAction() {
        changePassword()
    }

    private fun handleOnChangePasswordAction(action: OnChangePasswordAction) {
        password = action.text

        change(stateLiveData) {
            copy(isEnableSaveButton = isValidInputData())
        }
    }

    private fun handleOnChangeNewPasswordAction(action: OnChangeNewPasswordAction) {
        newPassword = action.text

        change(stateLiveData) {
            copy(isEnableSaveButton = isValidInputData())
        }
    }

    private fun changePassword() {
        // Loading is set before the request so the overlay appears at once, and the callback
        // clears it whatever the outcome.
        change(stateLiveData) { copy(isLoading = true) }

        changePasswordUseCase.perform(
            scope = viewModelScope,
            password = password.orEmpty(),
            newPassword = newPassword.orEmpty()
        ) { response ->
            change(stateLiveData) { copy(isLoading = false) }
            when {
                response.isSuccess -> {
                    postEvent(OnSuccessChangePasswordEvent)
                }

                response.exceptionOrNull() != null -> {
                    postError(Text.String("Error change password"))
                }
            }
        }
    }

    /**
     * Before any typing, both values are null, so password != newPassword is false and save stays
     * disabled. Equal strings, such as "abc" in both fields, fail the same check whatever
     * ValidateUtil returns.
     */
    private fun isValidInputData(): Boolean {
        return ValidateUtil.isValidPassword(password.orEmpty())
                && ValidateUtil.isValidPassword(newPassword.orEmpty())
                && password != newPassword
                && !password.isNullOrBlank()
                && !newPassword.isNullOrBlank()
    }

    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<ChangePasswordViewModel> {
        fun create(savedStateHandle: SavedStateHandle): ChangePasswordViewModel
    }
}
