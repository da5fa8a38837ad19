/*
 * Drives a screen for sharing one device. It loads the device, its access entries and the
 * signed-in user, and keeps the invite form's email, role and unlock type in private fields.
 * Whenever any of these change, refreshData rebuilds the view state from all of them. Actions
 * arrive through onViewAction, and each fetch runs its use case in viewModelScope; the callback
 * stores the result and refreshes the state, or posts the error.
 */
package com.obnorix.presentation.feature.device.share.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.obnorix.domain.model.dto.access.Access
import com.obnorix.domain.model.dto.access.Access.UnlockType
import com.obnorix.domain.model.dto.access.Role
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.model.dto.user.User
import com.obnorix.domain.usecase.access.CreateAccessDeviceUseCase
import com.obnorix.domain.usecase.device.GetDeviceUseCase
import com.obnorix.domain.usecase.device.GetDeviceUsersUseCase
import com.obnorix.domain.usecase.user.GetCurrentUserUseCase
import com.obnorix.other.ValidateUtil
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import com.obnorix.presentation.base.orFalse

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ShareDeviceViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    @Assisted private val deviceId: String,
    private val getDeviceUseCase: GetDeviceUseCase,
    private val getDeviceUsersUseCase: GetDeviceUsersUseCase,
    private val createAccessDeviceUseCase: CreateAccessDeviceUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : BaseViewModel<ShareDeviceViewState, ShareDeviceViewEvent, ShareDeviceViewAction>(stateHandle) {
    /**
     * Stays null until fetchCurrentUser succeeds. Until then, the self-check in
     * handleClickOnUserListAction matches only entries whose user id is also null.
     */
    private var currentUser: User? = null
    private var device: Device? = null
    private var selectEmail: String? = null
    /**
     * The form starts with ONCE and GUEST until the user picks other values.
     */
    private var selectUnlockType: UnlockType = UnlockType.ONCE
    private var selectRole: Role = Role.GUEST
    private var deviceAccess: List<Access> = listOf()

    init {
        // The state is set first so that the change calls in the fetches have a state to copy.
        stateLiveData.value = ShareDeviceViewState()
        onRefresh()
        // The invite button starts disabled because no email has been entered yet.
        postEvent(EnableSendInviteButtonEvent(false))
    }

    override fun onViewAction(action: ShareDeviceViewAction) {
        when (action) {
            is OnChangeEmailAction -> handleOnChangeEmailAction(action)
            ClickSendInviteAction -> handleClickSendInviteAction()
            is OnSelectRoleAction -> handleOnSelectRoleAction(action)
            is OnSelectUnlockTypeAction -> handleOnSelectUnlockTypeAction(action)
            is ClickOnUserListAction -> handleClickOnUserListAction(action)
            is OnEditedAccessDeviceAction -> handleOnEditedAccessDeviceAction(action)
            RefreshDataAction -> onRefresh()
        }
    }

    private fun onRefresh() {
        fetchDevice()
        fetchDeviceUsers()
        fetchCurrentUser()
    }

    /**
     * After an access is edited, only the user list needs reloading.
     */
    private fun handleOnEditedAccessDeviceAction(action: OnEditedAccessDeviceAction) {
        fetchDeviceUsers()
    }

    private fun handleClickOnUserListAction(action: ClickOnUserListAction) {
        // The user cannot edit their own entry, and a user whose own access to this device is
        // GUEST cannot edit any entry.
        if (action.access.user?.id == currentUser?.id
            || device?.access?.role == Role.GUEST) return

        // Entries without an id cannot be opened for editing and are ignored.
        action.access.id?.let {
            postEvent(OpenEditAccessToDeviceEvent(it))
        }
    }

    private fun handleOnSelectUnlockTypeAction(action: OnSelectUnlockTypeAction) {
        selectUnlockType = action.unlockType
        refreshData()
    }

    private fun handleOnSelectRoleAction(action: OnSelectRoleAction) {
        selectRole = action.role
        refreshData()
    }

    private fun handleClickSendInviteAction() {
        // Admins always get MANY, whatever unlock type was chosen. This matches refreshData hiding
        // the unlock selector for ADMIN.
        val unlockType = if (selectRole == Role.ADMIN) UnlockType.MANY else selectUnlockType

        stateLiveData.change {
            it.copy(
                isLoading = true,
                email = Text.String(selectEmail ?: "")
            )
        }

        createAccessDeviceUseCase.perform(
            scope = viewModelScope,
            deviceId = deviceId,
            email = selectEmail ?: "",
            role = selectRole,
            unlockType = unlockType
        ) {
            // The loading flag and the email field are cleared on both success and failure.
            // selectEmail keeps its value, so a later refreshData shows that email again.
            stateLiveData.change {
                it.copy(
                    isLoading = false,
                    email = Text.String("")
                )
            }

            it.onSuccess { fetchDeviceUsers() }
            it.onFailure { error -> postError(error) }
        }
    }

    private fun handleOnChangeEmailAction(action: OnChangeEmailAction) {
        selectEmail = action.email
        // The button is enabled only while the typed email passes validation; a null email is
        // checked as empty.
        postEvent(EnableSendInviteButtonEvent(ValidateUtil.isValidEmail(selectEmail ?: "")))
    }

    private fun fetchDevice() {
        // fetchDevice and fetchDeviceUsers share one isLoading flag, so whichever finishes first
        // clears it while the other may still be running.
        stateLiveData.change { it.copy(isLoading = true) }

        getDeviceUseCase.perform(viewModelScope, deviceId) {
            stateLiveData.change { it.copy(isLoading = false) }

            it.onSuccess {
                device = it
                refreshData()
            }
            it.onFailure { error -> postError(error) }
        }
    }

    private fun fetchDeviceUsers() {
        stateLiveData.change { it.copy(isLoading = true) }

        getDeviceUsersUseCase.perform(viewModelScope, deviceId) {
            stateLiveData.change { it.copy(isLoading = false) }

            it.onSuccess {
                deviceAccess = it
                refreshData()
            }
            it.onFailure { error -> postError(error) }
        }
    }

    private fun fetchCurrentUser() {
        getCurrentUserUseCase.perform(viewModelScope) {
            // No refreshData is needed here because currentUser is not part of the view state;
            // only click handling reads it.
            it.onSuccess { currentUser = it }
            it.onFailure { error -> postError(error) }
        }
    }


    private fun refreshData() {
        // A device that has not loaded yet gives an empty name and a canShareDevice of false.
        stateLiveData.change {
            it.copy(
                deviceName = Text.String(device?.name ?: ""),
                accessUserList = deviceAccess,
                unlock = selectUnlockType,
                role = selectRole,
                email = Text.String(selectEmail ?: ""),
                canShareDevice = device?.access?.canShare.orFalse(),
                isVisibleUnlockCount = selectRole != Role.ADMIN
            )
        }
    }

    /**
     * Assisted factory: the caller supplies the SavedStateHandle and deviceId at creation, and the
     * use cases are injected.
     */
    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<ShareDeviceViewModel> {
        fun create(savedStateHandle: SavedStateHandle, deviceId: String): ShareDeviceViewModel
    }
}
