/*
 * Drives the device-add start screen by turning view actions into state updates and events for the
 * view. A click on the add button checks sign-in, then asks the view either to check permissions
 * or to open authentication. Once permissions are granted, the view model offers three ways to add
 * a device. A scanned MAC is converted, checked for availability and then looked up, and the
 * lookup result is kept so a later open action can navigate to it. Both asynchronous use-case
 * calls set isLoading to true before they start and back to false in their callbacks.
 */
package com.obnorix.presentation.feature.device.add.start

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnorix.R
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.usecase.auth.CheckUserAuthenticatedUseCase
import com.obnorix.domain.usecase.device.CheckAvailableDeviceUseCase
import com.obnorix.domain.usecase.device.GetDeviceByMacUseCase
import com.obnorix.other.extensions.DataExtension
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import com.obnorix.presentation.base.orTrue
import com.obnorix.presentation.feature.device.add.start.DeviceAddViewState.AddType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class DeviceAddViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    private val checkAvailableDeviceUseCase: CheckAvailableDeviceUseCase,
    private val getDeviceByMacUseCase: GetDeviceByMacUseCase,
    private val checkUserAuthenticatedUseCase: CheckUserAuthenticatedUseCase,
) : BaseViewModel<DeviceAddViewState, DeviceAddViewEvent, DeviceAddViewAction>(stateHandle) {

    /**
     * Result of the last successful MAC lookup, and null until one arrives. A lookup that finds
     * nothing sets it back to null, so the open action then does nothing, while a failed lookup
     * leaves it unchanged.
     */
    private var device: Device? = null

    init {
        stateLiveData.value = DeviceAddViewState(
            isLoading = false,
            buttonTitle = Text.ResourceId(R.string.add_device_button_text)
        )
    }

    override fun onViewAction(action: DeviceAddViewAction) {
        when (action) {
            is ClickAddDeviceButtonAction -> handleClickAddDeviceButtonAction()
            is OnResultScanDeviceMacAction -> handleOnResultScanDeviceMacAction(action)
            is ClickOpenDeviceToUseAction -> handleClickOpenDeviceToUseAction()
            is AllPermissionIsGrantedAction -> handleAllPermissionIsGrantedAction()
        }
    }

    private fun handleAllPermissionIsGrantedAction() {
        postEvent(ShowDialogSelectTypeEvent(
            Text.ResourceId(R.string.add_device_dialog_select_title),
            types = listOf(AddType.SCAN, AddType.SEARCH, AddType.ENTER_MAC)
        ))
    }

    private fun handleClickOpenDeviceToUseAction() {
        device?.let {
            // The remote id is preferred, and the device address is used only when remoteId is
            // null.
            postEvent(OpenDevicePageEvent(it.remoteId ?: it.address))
        }
    }

    private fun handleOnResultScanDeviceMacAction(action: OnResultScanDeviceMacAction) {
        // The converted value, not the raw scanned text, is what the availability check, the
        // lookup and every posted event receive.
        val mac = with(DataExtension) { action.mac.toMacAddress() }

        // Only a device reported as available goes on to the lookup, and an unavailable one ends
        // with DeviceAddedOtherUserEvent.
        checkRegisterDevice(mac) { isAvailable ->
            if (isAvailable) {
                // checkRegisterDevice has already cleared isLoading before calling back, so
                // loading is switched on again for the lookup.
                change(stateLiveData) { copy(isLoading = true) }

                getDeviceByMacUseCase.perform(viewModelScope, mac) { result ->
                    change(stateLiveData) { copy(isLoading = false) }

                    // A null result is still stored. It means no device is known for this MAC and
                    // leads to FindDeviceByMacEvent, while a non-null device leads to
                    // ExistDeviceByMacEvent.
                    result.onSuccess {
                        device = it
                        if (it == null) {
                            postEvent(FindDeviceByMacEvent(mac))
                        } else {
                            postEvent(ExistDeviceByMacEvent(mac))
                        }
                    }

                    result.onFailure { postError(it) }
                }
            } else {
                postEvent(DeviceAddedOtherUserEvent(mac))
            }
        }
    }

    private fun handleClickAddDeviceButtonAction() {
        // Authentication is checked first, so only a signed-in user reaches the permission check.
        if (isAuthorized()) {
            postEvent(CheckAllPermissionEvent)
        } else {
            postEvent(OpenAuthPageEvent)
        }
    }

    /**
     * A failed authentication check counts as not signed in, because getOrDefault gives false for
     * a failure.
     */
    private fun isAuthorized() = checkUserAuthenticatedUseCase.perform().getOrDefault(false)

    /**
     * Runs the availability check for mac with loading shown, then hands action a single Boolean
     * that decides whether adding may continue.
     */
    private fun checkRegisterDevice(
        mac: String,
        action: (Boolean) -> Unit
    ) {
        change(stateLiveData) { copy(isLoading = true) }

        checkAvailableDeviceUseCase.perform(viewModelScope, mac, null) { result ->
            change(stateLiveData) { copy(isLoading = false) }

            result.onSuccess {
                // it?.isAvailable is null when the response itself is null, and orTrue decides
                // that case as well as a null flag.
                action(it?.isAvailable.orTrue())
            }

            // A failed availability check is treated as "available"
            result.onFailure {
                action(true)
            }
        }
    }

    /**
     * Assisted factory that supplies the SavedStateHandle at creation, while Dagger injects the
     * use cases.
     */
    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<DeviceAddViewModel> {
        fun create(savedStateHandle: SavedStateHandle): DeviceAddViewModel
    }
}
