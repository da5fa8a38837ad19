/*
 * Drives a screen for editing one access grant to a device. It loads the access record, then the
 * device that record points to, and lets the user change the role and unlock type before saving or
 * revoking the grant. Loaded records and the user's current choices are kept in private fields,
 * and refreshData rebuilds the view state from them, so each change to those fields is followed by
 * a refresh. Initialization starts the access load and the current-user load together. The device
 * load starts only after the access arrives, because it needs the access's device ID.
 */
package com.obnorix.presentation.feature.device.share.access

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.obnorix.domain.model.dto.access.Access
import com.obnorix.domain.model.dto.access.Role
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.model.dto.user.User
import com.obnorix.domain.usecase.access.EditAccessDeviceUseCase
import com.obnorix.domain.usecase.access.GetAccessDeviceUseCase
import com.obnorix.domain.usecase.access.RemoveAccessDeviceUseCase
import com.obnorix.domain.usecase.device.GetDeviceUseCase
import com.obnorix.domain.usecase.user.GetCurrentUserUseCase
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import com.obnorix.presentation.base.logE

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The accessId is given at creation through Factory and identifies the grant for the load, edit
 * and remove requests.
 */
class AccessDeviceViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    @Assisted private val accessId: String,
    private val getDeviceUseCase: GetDeviceUseCase,
    private val getAccessDeviceUseCase: GetAccessDeviceUseCase,
    private val closeAccessToDeviceUseCase: RemoveAccessDeviceUseCase,
    private val editAccessDeviceUseCase: EditAccessDeviceUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : BaseViewModel<AccessDeviceViewState, AccessDeviceViewEvent, AccessDeviceViewAction>(
    stateHandle
) {

    /**
     * Null until fetchDeviceAccess succeeds; while it is null, fetchDevice returns without making
     * a request.
     */
    private var currentAccess: Access? = null
    private var currentUser: User? = null
    private var device: Device? = null

    /**
     * These defaults hold only until the access loads, when fetchDeviceAccess replaces them with
     * the stored values.
     */
    private var selectUnlockType: Access.UnlockType = Access.UnlockType.ONCE
    private var selectRole: Role = Role.GUEST

    init {
        // The initial state is set before any request starts, so the loading updates that follow
        // have a state to copy.
        stateLiveData.value = AccessDeviceViewState()

        fetchDeviceAccess()
        fetchCurrentUser()
    }

    override fun onViewAction(action: AccessDeviceViewAction) {
        when (action) {
            is OnSelectRoleAction -> handleOnSelectRoleAction(action)
            is OnSelectUnlockTypeAction -> handleOnSelectUnlockTypeAction(action)
            is OnClickCloseAccessAction -> handleOnClickCloseAccessAction(action)
            is OnClickConfirmAction -> handleOnClickConfirmAction(action)
        }
    }

    private fun handleOnClickConfirmAction(action: OnClickConfirmAction) {
        change(stateLiveData) { copy(isLoading = true) }
        // Admins always get unlimited unlocks
        val type = if (selectRole == Role.ADMIN) Access.UnlockType.MANY else selectUnlockType
        // Only the value sent is forced to MANY and selectUnlockType is untouched, so switching
        // the role from ADMIN back to GUEST sends the earlier unlock choice again.
        editAccessDeviceUseCase.perform(viewModelScope, accessId, selectRole, type) { result ->
            change(stateLiveData) { copy(isLoading = false) }
            // A Result is either a success or a failure, so exactly one of the event and postError
            // runs.
            if (result.isSuccess) {
                postEvent(OnSavedNewAccessParamsEvent)
            }

            result.exceptionOrNull()?.let { postError(it) }
        }
    }

    private fun handleOnClickCloseAccessAction(action: OnClickCloseAccessAction) {
        change(stateLiveData) { copy(isLoading = true) }
        closeAccessToDeviceUseCase.perform(viewModelScope, accessId) { result ->
            change(stateLiveData) { copy(isLoading = false) }
            if (result.isSuccess) {
                postEvent(OnClosedAccessToDeviceEvent)
            }

            result.exceptionOrNull()?.let { postError(it) }
        }
    }


    private fun handleOnSelectUnlockTypeAction(action: OnSelectUnlockTypeAction) {
        // The choice is only shown through refreshData; nothing is saved until the confirm action.
        selectUnlockType = action.unlockType
        refreshData()
    }

    private fun handleOnSelectRoleAction(action: OnSelectRoleAction) {
        selectRole = action.role
        refreshData()
    }

    private fun fetchDevice() {
        val deviceId = currentAccess?.deviceId
        // With no loaded access or a blank device ID, no request is made and the device name stays
        // empty in the state.
        if (deviceId.isNullOrEmpty()) {
            logE("Device ID is null or empty!")
            return
        }

        change(stateLiveData) { copy(isLoading = true) }
        getDeviceUseCase.perform(viewModelScope, currentAccess?.deviceId ?: "") { result ->
            change(stateLiveData) { copy(isLoading = false) }
            if (result.isSuccess) {
                device = result.getOrThrow()
                // Refreshing here fills in deviceName from the device that just loaded.
                refreshData()
            }

            result.exceptionOrNull()?.let { postError(it) }
        }
    }

    private fun fetchDeviceAccess() {
        change(stateLiveData) { copy(isLoading = true) }
        getAccessDeviceUseCase.perform(viewModelScope, accessId) { result ->
            change(stateLiveData) { copy(isLoading = false) }
            if (result.isSuccess) {
                currentAccess = result.getOrThrow()
                // A missing role or unlock type on the record falls back to GUEST and ONCE.
                selectRole = currentAccess?.role ?: Role.GUEST
                selectUnlockType = currentAccess?.unlockType ?: Access.UnlockType.ONCE

                // The refresh runs before fetchDevice, so the role, unlock type and user list
                // appear while the device name is still loading.
                refreshData()
                fetchDevice()
            }

            result.exceptionOrNull()?.let { postError(it) }
        }
    }

    private fun fetchCurrentUser() {
        // Unlike the other requests, this one leaves isLoading unchanged.
        getCurrentUserUseCase.perform(viewModelScope) { result ->
            if (result.isSuccess) {
                currentUser = result.getOrThrow()
            }

            result.exceptionOrNull()?.let { postError(it) }
        }
    }

    /**
     * For example, with selectRole ADMIN, isVisibleUnlockCount becomes false. userList holds the
     * single loaded access, or is empty before it loads.
     */
    private fun refreshData() {
        change(stateLiveData) {
            copy(
                deviceName = Text.String(device?.name ?: ""),
                userList = currentAccess?.let { arrayListOf(it) } ?: arrayListOf(),
                role = selectRole,
                unlock = selectUnlockType,
                isVisibleUnlockCount = selectRole != Role.ADMIN
            )
        }
    }

    /**
     * The DI framework implements this interface to build the view model with the saved state
     * handle and the access ID to edit.
     */
    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<AccessDeviceViewModel> {
        fun create(savedStateHandle: SavedStateHandle, accessId: String): AccessDeviceViewModel
    }
}
