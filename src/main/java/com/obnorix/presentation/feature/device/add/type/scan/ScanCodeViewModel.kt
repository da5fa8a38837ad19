/*
 * Turns camera scans into a single MAC result and drives the flash toggle for the scan screen. The
 * view sends actions into onViewAction, which routes them to handlers that update the private
 * flags and post events back to the view. Flash state lives only in isEnableFlash, and the icon in
 * the view state is derived from it, so the flag must change before the state is rewritten.
 */
package com.obnorix.presentation.feature.device.add.type.scan

import androidx.lifecycle.SavedStateHandle

import com.obnorix.R
import com.obnorix.other.ValidateUtil
import com.obnorix.other.extensions.DataExtension
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Only the first valid MAC code is processed; isShowingDialogExistDevice is set once one is found
 * and never cleared here, so later codes are dropped.
 */
class ScanCodeViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle
) : BaseViewModel<ScanCodeViewState, ScanCodeViewEvent, ScanCodeViewAction>(stateHandle) {

    private var isEnableFlash = false
    private var isShowingDialogExistDevice = false

    init {
        // iconFlash is read here while isEnableFlash is still false, because that field is
        // declared and initialised before this block, so the screen starts with ic_flashlight_on.
        stateLiveData.value = ScanCodeViewState(
            isLoading = false,
            flashButtonIcon = iconFlash
        )
    }

    override fun onViewAction(action: ScanCodeViewAction) {
        when (action) {
            is ClickFlashButtonAction -> handleClickFlashButtonAction(action)
            is OnReceiveCodeAction -> handleOnReceiveCodeAction(action)
        }
    }

    private fun handleOnReceiveCodeAction(action: OnReceiveCodeAction) = when {
        // The raw scanned code is run through DataExtension's toMacAddress first, so the validator
        // only ever sees the converted string.
        !isShowingDialogExistDevice -> checkExistsDeviceByMac(with(DataExtension) { action.code.toMacAddress() })
        else -> {}
    }

    /**
     * An invalid MAC produces no event, so the screen gets no result for that scan and keeps
     * scanning.
     */
    private fun checkExistsDeviceByMac(mac: String) {
        if (ValidateUtil.isValidMacAddress(mac)) {
            isShowingDialogExistDevice = true
            postEvent(SetResultEvent(mac))
        }
    }

    private fun handleClickFlashButtonAction(action: ClickFlashButtonAction) {
        // The flag flips first so the event and iconFlash both see the new value; from false, the
        // event carries true and the icon becomes ic_flashlight_off.
        isEnableFlash = !isEnableFlash
        postEvent(SwitchCameraFlashEvent(isEnable = isEnableFlash))
        stateLiveData.change { copy(flashButtonIcon = iconFlash) }
    }

    private val iconFlash get() =
        if (isEnableFlash) R.drawable.ic_flashlight_off else R.drawable.ic_flashlight_on

    @AssistedFactory
    interface Factory: ViewModelAssistedFactory<ScanCodeViewModel> {
        fun create(savedStateHandle: SavedStateHandle): ScanCodeViewModel
    }
}
