/*
 * Drives the profile edit screen: it loads the current user into cached fields, collects edits
 * through view actions, validates them, and saves only the changed fields. A save goes through a
 * use case, or, when a new photo was picked, through the view as a multipart upload. Password
 * changes and account deletion share one old-password dialog, and its id decides which flow
 * resumes.
 */
package com.obnorix.presentation.feature.profile.edit

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnorix.R
import com.obnorix.domain.api.Api
import com.obnorix.domain.model.dto.user.User
import com.obnorix.domain.usecase.auth.ChangePasswordUseCase
import com.obnorix.domain.usecase.auth.LogoutUseCase
import com.obnorix.domain.usecase.user.DeleteAccountUseCase
import com.obnorix.domain.usecase.user.EditUserUseCase
import com.obnorix.domain.usecase.user.GetCurrentUserUseCase
import com.obnorix.other.ValidateUtil
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.BaseViewModelAssistedFactory
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.change
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The dialog id comes back in OldPasswordConfirmedAction, so handleOldPasswordSelectedAction knows
 * whether to resume the save or the deletion.
 */
private const val DIALOG_EDIT_PASSWORD_ID = 1
private const val DIALOG_DELETE_ACCOUNT_ID = 2

class ProfileEditViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    private val editUserUseCase: EditUserUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val changePasswordUseCase: ChangePasswordUseCase,
) : BaseViewModel<ProfileEditViewState, ProfileEditViewEvent, ProfileEditViewAction>(stateHandle) {
    /**
     * The last fetched user is the baseline for change detection; until fetchUser succeeds it is
     * null, so any non-null name or email counts as changed.
     */
    private var profile: User? = null

    /**
     * Working copies of the form: text handlers only update these, and view state changes only
     * through refreshData after a fetch or an image pick.
     */
    private var _name: String? = null
    private var _email: String? = null
    private var _password: String? = null
    private var _oldPassword: String? = null
    private var _photoUri: Uri? = null
    private var _photoUrl: String? = null

    init {
        stateLiveData.value = ProfileEditViewState()
        fetchUser()
    }

    override fun onViewActive() {
        super.onViewActive()
        visibleLoader(false)
    }

    override fun onViewAction(action: ProfileEditViewAction) {
        when (action) {
            is SelectedImageAction -> handleSelectedImageAction(action)
            is CompletedUploadedFileAction -> handleCompletedUploadedFile(action)
            is NameTextChangedAction -> handleNameTextChangedAction(action)
            is EmailTextChangedAction -> handleEmailTextChangedAction(action)
            is PasswordTextChangedAction -> handlePasswordTextChangedAction(action)
            is OldPasswordConfirmedAction -> handleOldPasswordSelectedAction(action)
            is SaveButtonClickAction -> editProfile()
            is DeleteAccountClickAction -> handleDeleteAccountClickAction()
        }
    }

    /**
     * The old password is kept only during this call: editProfile copies it into the request map
     * and deleteAccount passes it synchronously, so clearing it afterwards leaves the started
     * request intact. An unknown dialogId does nothing but still clears it.
     */
    private fun handleOldPasswordSelectedAction(action: OldPasswordConfirmedAction) {
        _oldPassword = action.text

        when (action.dialogId) {
            DIALOG_EDIT_PASSWORD_ID -> {
                editProfile()
            }
            DIALOG_DELETE_ACCOUNT_ID -> {
                deleteAccount()
            }
        }

        _oldPassword = null
    }

    /**
     * On success the name (null becomes empty), photo URL and email are copied into the working
     * fields and pushed to state; on failure the error is posted, and the loader is hidden in both
     * cases.
     */
    private fun fetchUser() {
        visibleLoader(true)

        getCurrentUserUseCase.perform(viewModelScope) { result ->
            visibleLoader(false)

            result.onSuccess {
                profile = it
                _name = profile?.name.orEmpty()
                _photoUrl = profile?.imageUrl
                _email = profile?.email
                refreshData()
            }

            result.exceptionOrNull()?.let(::postError)
        }
    }

    /**
     * The checks run in order and the first failure stops the save: new password format, a missing
     * old password (which opens the confirm dialog that calls back here), then name, then email.
     */
    private fun editProfile() {
        if (_password?.isNotBlank() == true && !ValidateUtil.isValidPassword(_password.orEmpty())) {
            postEvent(ShowMessageEvent(Text.ResourceId(R.string.profile_edit_error_password)))
            return
        }

        if (_password?.isNotBlank() == true && _oldPassword.isNullOrBlank()) {
            postEvent(
                OpenOldPasswordDialogEvent(
                    dialogId = DIALOG_EDIT_PASSWORD_ID,
                    title = Text.ResourceId(R.string.profile_edit_confirm_password_title),
                    hint = Text.ResourceId(R.string.profile_edit_confirm_password_hint),
                )
            )
            return
        }

        if (!ValidateUtil.isValidName(_name.orEmpty())) {
            postEvent(ShowMessageEvent(Text.ResourceId(R.string.profile_edit_error_name)))
            return
        }

        if (!ValidateUtil.isValidEmail(_email.orEmpty())) {
            postEvent(ShowMessageEvent(Text.ResourceId(R.string.profile_edit_error_email)))
            return
        }

        // Only fields that differ from the fetched profile are sent; editing only the email gives
        // a one-entry map. A valid new password adds both new_password and the old password under
        // password.
        val fields = buildMap {
            if (_name != profile?.name) {
                put("name", _name.orEmpty())
            }

            if (_email != profile?.email) {
                put("email", _email.orEmpty())
            }

            if (ValidateUtil.isValidPassword(_password.orEmpty())) {
                put("new_password", _password.orEmpty())
                put("password", _oldPassword.orEmpty())
            }
        }

        // The loader stays visible until the save callback runs or, for an upload, until
        // CompletedUploadedFileAction arrives.
        visibleLoader(true)
        val uri = _photoUri
        if (uri == null) {
            editUserUseCase.perform(viewModelScope, fields) { result ->
                _oldPassword = null
                visibleLoader(false)

                result.onSuccess {
                    postEvent(FinishEditingProfileEvent)
                }

                result.exceptionOrNull()?.let(::postError)
            }
        } else {
            // With a new photo, the view uploads to the edit-user endpoint with the same fields
            // plus the file under photo, then reports back through CompletedUploadedFileAction.
            val profileImageUrl = Api.baseUrl + Api.URL_EDIT_USER
            val event = StartUploadFileEvent(
                url = profileImageUrl,
                fileUri = uri,
                params = fields,
                fileParameterName = "photo",
            )
            postEvent(event)
        }
    }

    private fun visibleLoader(visible: Boolean) {
        postEvent(LoaderVisibility(visible))
    }

    /**
     * Deletion always asks for the password first; confirming the dialog continues in
     * deleteAccount.
     */
    private fun handleDeleteAccountClickAction() {
        postEvent(
            OpenOldPasswordDialogEvent(
                dialogId = DIALOG_DELETE_ACCOUNT_ID,
                title = Text.ResourceId(R.string.profile_edit_remove_account_title),
                hint = Text.ResourceId(R.string.profile_edit_remove_account_hint),
            )
        )
    }

    /**
     * A successful deletion logs out, and only a successful logout posts FinishDeleteAccountEvent;
     * a failure at either step posts the error.
     */
    private fun deleteAccount() {
        visibleLoader(true)

        deleteAccountUseCase.perform(viewModelScope, _oldPassword.orEmpty()) { result ->
            visibleLoader(false)

            result.onSuccess {
                logout()
            }

            result.exceptionOrNull()?.let(::postError)
        }
    }

    private fun logout() {
        logoutUseCase.perform(viewModelScope) { result ->
            result.onSuccess {
                postEvent(FinishDeleteAccountEvent)
            }
            result.exceptionOrNull()?.let(::postError)
        }
    }

    private fun handleEmailTextChangedAction(action: EmailTextChangedAction) {
        _email = action.text
    }

    private fun handleNameTextChangedAction(action: NameTextChangedAction) {
        _name = action.text
    }

    private fun handlePasswordTextChangedAction(action: PasswordTextChangedAction) {
        _password = action.text
    }

    /**
     * Ends the upload started in editProfile by hiding the loader, then either finishing or
     * posting the throwable if one exists.
     */
    private fun handleCompletedUploadedFile(action: CompletedUploadedFileAction) {
        postEvent(LoaderVisibility(false))

        if (action.isSuccess) {
            postEvent(FinishEditingProfileEvent)
        } else {
            action.throwable?.let(::postError)
        }
    }

    /**
     * The picked image only updates the preview here; it is sent on the next save.
     */
    private fun handleSelectedImageAction(action: SelectedImageAction) {
        _photoUri = action.uri
        refreshData()
    }

    /**
     * Null name or email show as empty strings.
     */
    private fun refreshData() {
        stateLiveData.change {
            copy(
                photoUri = _photoUri,
                photoUrl = _photoUrl,
                name = _name.orEmpty(),
                email = _email.orEmpty(),
            )
        }
    }

    @AssistedFactory
    interface Factory : BaseViewModelAssistedFactory<ProfileEditViewModel> {
    }
}
