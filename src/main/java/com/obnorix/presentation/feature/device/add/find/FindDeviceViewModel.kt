/*
 * Drives the screen that adds one Bluetooth device, the one at the MAC address given at creation,
 * from scanning through to server confirmation. The view reports Bluetooth or location readiness
 * and scan results. Once the view reports READY, a scan starts, and the first result with a
 * matching MAC fixes the device type. CheckAvailableDeviceUseCase is then asked for an extra key,
 * and candidate keys are tried one by one until the connection reports READY. After the user names
 * the device, it is registered, its key is written to it, and the registration is confirmed.
 * Mutable fields hold the progress shared by these callbacks, and updatePageUi turns them into the
 * single view state.
 */
package com.obnorix.presentation.feature.device.add.find

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.obnorix.R
import com.obnorix.domain.api.error.ErrorHelper
import com.obnorix.domain.controller.device.ConnectionType
import com.obnorix.domain.controller.device.DeviceManager
import com.obnorix.domain.controller.device.DeviceSettingsManager
import com.obnorix.domain.controller.device.DeviceType
import com.obnorix.domain.controller.device.FindDeviceState
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.model.dto.device.DeviceConfig
import com.obnorix.domain.usecase.device.AddNewDeviceUseCase
import com.obnorix.domain.usecase.device.CheckAvailableDeviceUseCase
import com.obnorix.domain.usecase.device.ConfirmNewDeviceUseCase
import com.obnorix.other.extensions.DataExtension.toMacAddress
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import com.obnorix.presentation.base.logE
import com.obnorix.presentation.base.logI

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.util.TimeZone

/**
 * Built through Factory, which supplies the saved state and the target macAddress, while Dagger
 * injects the managers and use cases. Every scan match, connection, key change and disconnect
 * below is aimed at that one address.
 */
class FindDeviceViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    @Assisted private val macAddress: String,
    private val deviceManager: DeviceManager,
    private val settingManager: DeviceSettingsManager,
    private val addNewDeviceUseCase: AddNewDeviceUseCase,
    private val confirmNewDeviceUseCase: ConfirmNewDeviceUseCase,
    private val checkAvailableDeviceUseCase: CheckAvailableDeviceUseCase
) : BaseViewModel<FindDeviceViewState, FindDeviceViewEvent, FindDeviceViewAction>(stateHandle) {

    /**
     * Remote id of the registered device, or its address when the server gave none.
     * FinishAddedDeviceEvent sends it back, as an empty string if registration never succeeded.
     */
    private var deviceId: String? = null
    /**
     * Null until the user confirms a name. While it is null or empty, reaching READY opens the
     * name dialog instead of only redrawing the page.
     */
    private var deviceName: String? = null
    /**
     * Derived from the scan name of the matched device. It is null before the match, so calls
     * below fall back to UNKNOWN, or to BOX for the availability check.
     */
    private var deviceType: DeviceType? = null
    private var deviceConnectionType: ConnectionType? = null

    private var device: Device? = null
    /**
     * Default settings entry whose type equals deviceType. It stays null when no entry matches,
     * and then only the type's default keys are tried.
     */
    private var defaultConfig: DeviceConfig? = null

    /**
     * Whether the device type is treated as supported. It starts true and only updatePageUi clears
     * it.
     */
    private var isSupportDeviceType: Boolean = false
    /**
     * Latch set by the first scan result with the target MAC. Once it is set, later matches are
     * ignored, the finished-search handler leaves the page alone, and onCleared disconnects.
     */
    private var isFoundBluetoothDevice: Boolean = false
    /**
     * Last Bluetooth or location state sent by the view. It is null before the first report, and
     * every check treats null as not READY.
     */
    private var findDeviceState: FindDeviceState? = null

    /**
     * Set only after the server confirms the device. It switches the page to the connected layout,
     * stops key retries and makes the button close the screen.
     */
    private var isAddedNewDevice: Boolean = false
    /**
     * Set on the first READY and never cleared here, so any later drop no longer moves on to the
     * next key.
     */
    private var isConnectedToDevice: Boolean = false
    /**
     * Records whether the last attempt to write the new key to the device succeeded.
     */
    internal var isSetNewPasswordOnDevice: Boolean = false

    /**
     * Lets the screen create this view model with its own SavedStateHandle and target MAC.
     */
    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<FindDeviceViewModel> {
        fun create(
            savedStateHandle: SavedStateHandle,
            macAddress: String
        ): FindDeviceViewModel
    }

    init {
        isSupportDeviceType = true
        // The page starts from the default view state, and updatePageUi fills it in once the view
        // reports its Bluetooth state.
        stateLiveData.value = FindDeviceViewState()
    }

    override fun onCleared() {
        super.onCleared()
        // Disconnects once a connection attempt has started; a scan that never found the device
        // needs no cleanup.
        if (isConnectedToDevice || isFoundBluetoothDevice) {
            deviceManager.disconnect(macAddress)
        }
    }

    /**
     * Dispatches view actions to their handlers and ignores any other action type.
     */
    override fun onViewAction(action: FindDeviceViewAction) {
        when (action) {
            is OnClickButtonAction -> handleOnClickButtonAction(action)
            is FoundNewBluetoothDeviceAction -> handleFoundNewBluetoothDeviceAction(action)
            is OnChangeFindDeviceStateAction -> handleOnChangeFindDeviceStateAction(action)
            is ConfirmDeviceNameAction -> handleConfirmDeviceNameAction(action)
            is FinishFindBluetoothDeviceAction -> handleFinishFindBluetoothDeviceAction()
            else -> return
        }
    }

    private fun handleFoundNewBluetoothDeviceAction(action: FoundNewBluetoothDeviceAction) {
        val device = action.device
        // Both addresses pass through toMacAddress, so they are compared in the same form. The
        // isFoundBluetoothDevice check means a repeated scan result for the same device starts no
        // second connection.
        if (device.mac.toMacAddress() == macAddress.toMacAddress() && !isFoundBluetoothDevice) {
            isFoundBluetoothDevice = true
            deviceType = DeviceType.toType(name = device.name)
            // find returns the first entry whose type matches, or null.
            defaultConfig = settingManager.defaultDeviceConfig.value.find {
                it.type == deviceType
            }
            logI("Found device $macAddress. Typed to $deviceType. Start connect and change password...")
            checkPasswordAndConnect()
        }
    }

    private fun handleFinishFindBluetoothDeviceAction() {
        // A search that ended without the device shows the not-found page with its retry button.
        if (!isFoundBluetoothDevice) {
            deviceConnectionType = ConnectionType.NOT_FOUND
            updatePageUi()
        }
    }

    private fun handleOnChangeFindDeviceStateAction(action: OnChangeFindDeviceStateAction) {
        // Repeated reports of the same state are dropped, so a READY sent twice starts only one
        // scan.
        if (action.state != findDeviceState) {
            findDeviceState = action.state
            updatePageUi()
            if (findDeviceState == FindDeviceState.READY) {
                postEvent(StartFindBluetoothDeviceEvent)
            }
        }
    }

    private fun handleConfirmDeviceNameAction(action: ConfirmDeviceNameAction) {
        deviceName = action.name
        // isLoading is raised here and cleared in the callback on both outcomes.
        stateLiveData.change {
            it.copy(isLoading = true)
        }
        // Registers the device under the normalized MAC. The type falls back to UNKNOWN, and the
        // time zone falls back to the id of the phone's default zone when the action carries none.
        addNewDeviceUseCase.perform(
            scope = viewModelScope,
            name = action.name,
            mac = macAddress.toMacAddress(),
            type = deviceType ?: DeviceType.UNKNOWN,
            timeZone = action.timeZone ?: TimeZone.getDefault().id
        ) { result ->
            stateLiveData.change { it.copy(isLoading = false) }
            // A successful result without a device ends the flow here, and no key is written.
            result.onSuccess { newDevice ->
                if (newDevice != null) {
                    device = newDevice
                    // Falls back to the address when the server returned no remote id; this is the
                    // id handed back when the screen closes.
                    deviceId = newDevice.remoteId ?: newDevice.address
                    // Writing the key starts the second half of the flow: changeKey, then server
                    // confirmation.
                    setKeyToDevice(device = newDevice)
                }
            }.onFailure { error ->
                postEvent(ShowDialogWriteDeviceNameEvent(Text.String(deviceName ?: "")))
                postError(error)
            }
        }
    }

    private fun handleOnClickButtonAction(action: OnClickButtonAction) {
        // After confirmation the button closes the page with the device id. Before that it
        // searches again or restarts the connection attempt.
        if (isAddedNewDevice) {
            postEvent(FinishAddedDeviceEvent(deviceId = deviceId ?: ""))
        } else if (!isFoundBluetoothDevice && findDeviceState == FindDeviceState.READY) {
            // The box was not found yet, so its type and keys are unknown: search for it again.
            deviceConnectionType = null
            updatePageUi()
            postEvent(StartFindBluetoothDeviceEvent)
        } else {
            // This branch runs once the device was found, or while Bluetooth or location is off,
            // and restarts the key check and connection. In the off case checkPasswordAndConnect
            // only redraws the disabled page.
            checkPasswordAndConnect()
        }
    }

    private fun checkPasswordAndConnect() {
        // Nothing is attempted unless the view reported READY. Otherwise the page is only redrawn,
        // which then shows the Bluetooth or location prompt.
        if (findDeviceState == FindDeviceState.READY) {
            val address = macAddress.toMacAddress()

            checkAvailableDeviceUseCase.perform(
                scope = viewModelScope,
                mac = address,
                type = deviceType ?: DeviceType.BOX
            ) { result ->
                stateLiveData.change { it.copy(isLoading = false) }
                // Keys go in priority order: the key from the availability check, then the
                // config's main key and its other keys, then the fixed key last. When the config
                // lists no other keys, the type's default keys stand in for the config keys.
                result.onSuccess { additionalKey ->
                    // Candidate keys, tried one after another until the connection succeeds
                    val keys = mutableListOf<String>()

                    additionalKey?.key?.let { keys.add(it) }

                    // The config's main key is used only together with a non-empty otherKeys list.
                    // With an empty or missing list it is skipped entirely.
                    if (!defaultConfig?.otherKeys.isNullOrEmpty()) {
                        defaultConfig?.key?.let { keys.add(it) }
                        defaultConfig?.otherKeys?.map { keys.add(it) }
                    } else {
                        deviceType?.defaultKeys?.map { keys.add(it) }
                    }

                    // Because this key is always added, the list is never empty, so keys[0] in
                    // connectToDevice exists.
                    keys.add("<DEVICE_KEY>")

                    // distinct keeps the first occurrence of each key, so a key from several
                    // sources is tried once, at its earliest place. Example: extra key k1, config
                    // key k2 and other keys k1 and k3 give k1, k2, k3, then the fixed key.
                    connectToDevice(address, keys.distinct(), 0)
                }.onFailure { error ->
                    postError(error)
                }
            }
        } else {
            updatePageUi()
        }
    }


    /**
     * Tries keys[index] and, through the listener, moves to the next key when the attempt ends
     * DISCONNECTED or NOT_FOUND. With three keys, failures at indices 0 and 1 start attempts 1 and
     * 2. A failure at index 2, the last index, starts none, and the page shows the failure.
     */
    private fun connectToDevice(
        address: String, keys: List<String> = arrayListOf(), index: Int = 0
    ) {
        // The index stays within keys because callers start at 0 and the listener increments it
        // only while it is below lastIndex.
        val connectKey = keys[index]
        logI("Start connecting to device... attempt = $index")

        deviceManager.connect(
            mac = address,
            key = connectKey,
            type = deviceType ?: DeviceType.UNKNOWN,
            listener = { connectionType ->
                deviceConnectionType = connectionType
                logI("Connecting state: ${connectionType.name}")
                when (connectionType) {
                    // READY marks the device connected, which also stops further key retries.
                    ConnectionType.READY -> {
                        isConnectedToDevice = true
                        handleSuccessConnectedToDevice(address = address)
                    }
                    ConnectionType.DISCONNECTED,
                    ConnectionType.NOT_FOUND -> {
                        // No retry once the device is registered or has reached READY before, or
                        // when no key is left.
                        if (!isAddedNewDevice && !isConnectedToDevice && index != keys.lastIndex) {
                            connectToDevice(address, keys, index + 1)
                        }
                        // The page is redrawn for the failed attempt even when the next key is
                        // already being tried.
                        updatePageUi()
                    }
                    else -> {
                        // CONNECTING, CONNECTED and the remaining types only refresh the page.
                        updatePageUi()
                    }
                }
            }
        )
    }


    /**
     * On READY the name dialog opens unless a name is already known. Its answer arrives as
     * ConfirmDeviceNameAction and starts registration.
     */
    private fun handleSuccessConnectedToDevice(address: String) {
        if (deviceName.isNullOrEmpty()) {
            postEvent(ShowDialogWriteDeviceNameEvent(Text.String("")))
        } else {
            updatePageUi()
        }
    }

    private fun setKeyToDevice(device: Device) {
        logI("Started set new device password.")
        // Writes the registered device's key to the device at macAddress, or an empty string if
        // the device has none.
        deviceManager.changeKey(macAddress, device.key ?: "") { result ->
            result.onSuccess {
                logI("New password successfully set. isSuccess = ${it.isSuccess}")
                isSetNewPasswordOnDevice = true
                // Confirmation uses the remote id only, with an empty string when it is missing,
                // unlike deviceId, which falls back to the address.
                confirmAddedNewDevice(deviceId = device.remoteId ?: "")
            }.onFailure { error ->
                logE("Error set new password.")
                postMessage(Text.String("Error set new password."))
                isSetNewPasswordOnDevice = false
                postError(error)
                // After a failed key change, the device is reconnected with the stored device's
                // address and key.
                reconnectDevice()
            }
        }
    }


    /**
     * Confirms the registration on the server. On success it stores the returned device and shows
     * the connected page with the OK button.
     */
    internal fun confirmAddedNewDevice(deviceId: String) {
        stateLiveData.change {
            it.copy(isLoading = true)
        }
        confirmNewDeviceUseCase.perform(
            scope = viewModelScope,
            deviceId = deviceId
        ) { result ->
            stateLiveData.change { it.copy(isLoading = false) }
            result.onSuccess {
                device = it
                isAddedNewDevice = true
                updatePageUi()

            }.onFailure { error ->
                if (ErrorHelper.hasHttpCode(error, 409)) {
                    // Only a 409 response opens the add-device page. Every failure leaves the
                    // device unconfirmed and posts the error.
                    postEvent(OpenAddDevicePageEvent)
                }
                isAddedNewDevice = false
                postError(error)
            }
        }
    }

    internal fun reconnectDevice() {
        // Uses the registered device's address and key, with empty strings when no device is
        // stored. Each reported connection type is stored and drawn.
        deviceManager.reconnect(
            mac = device?.address ?: "",
            key = device?.key ?: ""
        ) {
            deviceConnectionType = it
            updatePageUi()
        }
    }

    /**
     * Builds the whole page from the fields. It starts from the searching defaults: default icon,
     * blue message, searching title, MAC hint and no button. Each branch then overrides only what
     * differs.
     */
    private fun updatePageUi() {
        var icon: Int? = R.drawable.ic_device_state_default
        var messageColor: Int = R.color.blue
        var message: Text? = null
        var title: Text? = Text.ResourceId(R.string.find_device_state_searching)
        var hint: Text? = Text.String(macAddress)
        var button: Text? = null

        // Any state other than READY, including null, shows the Bluetooth or location prompt in
        // red, with a try-again button and no hint. Location disabled gets its own icon and title.
        if (findDeviceState != FindDeviceState.READY) {
            icon = R.drawable.ic_bluetooth_disabled
            message = if (findDeviceState == FindDeviceState.LOCATION_DISABLED) {
                icon = R.drawable.ic_location_disabled
                title = Text.ResourceId(R.string.device_detail_button_location_is_disabled)
                Text.ResourceId(
                    R.string.device_detail_button_turn_on_location
                )
            } else {
                title = Text.ResourceId(R.string.device_detail_button_bluetooth_is_disabled)
                Text.ResourceId(
                    R.string.device_detail_button_bluetooth_turn_on_setting
                )
            }

            messageColor = R.color.red
            hint = null
            button = Text.ResourceId(R.string.find_device_button_try_again)
        } else {
            // A confirmed device takes precedence over any connection type.
            if (isAddedNewDevice) {
                icon = R.drawable.ic_device_connected
                message = Text.ResourceId(R.string.find_device_state_connected)
                title = Text.String(macAddress)
                hint = Text.ResourceId(R.string.find_device_message_can_use)
                button = Text.ResourceId(R.string.find_device_button_ok)
            } else {
                when (deviceConnectionType) {
                    ConnectionType.CONNECTING -> {
                        title = Text.ResourceId(R.string.device_detail_connect_process)
                    }
                    ConnectionType.CONNECTED -> {
                        title = Text.ResourceId(R.string.find_device_state_connected)
                    }
                    // READY keeps the defaults.
                    ConnectionType.READY -> {

                    }
                    ConnectionType.DISCONNECTED -> {
                        icon = R.drawable.ic_device_cant_connect
                        title =
                            if (isSupportDeviceType) Text.ResourceId(R.string.find_device_state_disconnected)
                            else Text.ResourceId(R.string.find_device_state_not_supported)
                        hint = Text.String(macAddress)
                    }
                    ConnectionType.NOT_FOUND -> {
                        icon = R.drawable.ic_device_cant_connect
                        title = Text.ResourceId(R.string.find_device_state_not_found)
                        button = Text.ResourceId(R.string.find_device_button_try_again)
                    }
                    ConnectionType.ERROR -> {
                        icon = R.drawable.ic_device_cant_connect
                        messageColor = R.color.red
                        title = Text.String(macAddress)
                        message = Text.ResourceId(R.string.find_device_state_cant_connected)
                        button = Text.ResourceId(R.string.find_device_button_try_again)
                    }
                    // DEVICE_NO_SUPPORT draws the defaults but clears isSupportDeviceType, so a
                    // later DISCONNECTED page shows the not-supported title.
                    ConnectionType.DEVICE_NO_SUPPORT -> {
                        isSupportDeviceType = false
                    }
                    else -> {
                        // A null connection type, as after a new search starts, lands in this
                        // branch and shows the searching message under the MAC.
                        if (isAddedNewDevice) {
                            title = Text.String(macAddress)
                            message = Text.ResourceId(R.string.find_device_please_wait)
                        } else {
                            message = Text.ResourceId(R.string.find_device_state_searching)
                            title = Text.String(macAddress)
                        }
                    }
                }
            }
        }

        // Icon colour is the same in every state. Only the message colour changes.
        stateLiveData.change {
            it.copy(
                iconColorResId = R.color.gray_icon,
                iconResId = icon,
                stateMessageColor = messageColor,
                stateMessage = message,
                title = title,
                hint = hint,
                buttonText = button
            )
        }
    }
}
