/*
 * Runs the device settings sheet for an existing device or, when the id is null or empty, a new
 * one. It loads the device and its settings list through use cases and keeps per-setting values in
 * maps keyed by setting id. After each change, refreshAdapter rebuilds the whole view state from
 * these fields. Sound and auto-lock switches are first written to the lock over a DeviceManager
 * connection and then saved through EditSettingUseCase; other settings are saved directly. The UI
 * is updated before saving and rolled back if the save fails. isPerformCommandDevice is a busy
 * flag that blocks overlapping lock commands and keeps the loading indicator on.
 */
package com.obnorix.presentation.feature.device.settings

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnorix.BuildConfig
import com.obnorix.R
import com.obnorix.app.Config
import com.obnorix.domain.controller.device.ConnectionType
import com.obnorix.domain.controller.device.DeviceManager
import com.obnorix.domain.controller.device.DeviceType
import com.obnorix.domain.controller.device.command.BooleanResult
import com.obnorix.domain.controller.device.command.LockBoxInfoResult
import com.obnorix.domain.model.dto.access.Role
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.model.dto.device.SelectValue
import com.obnorix.domain.model.dto.device.Setting
import com.obnorix.domain.usecase.device.EditDeviceUseCase
import com.obnorix.domain.usecase.device.GetDeviceUseCase
import com.obnorix.domain.usecase.device.RemoveDeviceUseCase
import com.obnorix.domain.usecase.settings.EditSettingUseCase
import com.obnorix.domain.usecase.settings.GetDeviceSettingsUseCase
import com.obnorix.domain.usecase.settings.GetSettingSelectValuesUseCase
import com.obnorix.domain.usecase.settings.SyncDeviceSettingUseCase
import com.obnorix.other.date.DateManager
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.Text.ResourceId
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import com.obnorix.presentation.base.isFalse
import com.obnorix.presentation.base.isTrue
import com.obnorix.presentation.base.logI
import com.obnorix.presentation.base.orFalse
import com.obnorix.presentation.base.orTrue
import com.obnorix.presentation.feature.device.settings.adapter.SettingEntity
import com.obnorix.presentation.feature.device.settings.adapter.SettingEntity.InputText
import com.obnorix.presentation.feature.device.settings.adapter.SettingEntity.Select
import com.obnorix.presentation.feature.device.settings.adapter.SettingEntity.Space
import com.obnorix.presentation.feature.device.settings.adapter.SettingEntity.Switch
import com.soltavex.support.ble.exception.CommandTimeoutException
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Action id for the connect dialog: after connecting, refresh the lock's info and then retry the
 * switch named by settingId.
 */
private const val SETTING_ACTION_DEVICE_INFO = -101
private const val SETTING_ACTION_REMOVE = -100
/**
 * Dialog ids that DialogClickPositiveButtonAction carries back, used to choose the handler.
 */
private const val SETTING_DIALOG_CONNECT_ID = -10
private const val SETTING_DIALOG_REMOVE_DEVICE_ID = -11
/**
 * Row ids for the MAC and name input rows, which are not settings from the list; they key
 * inputValueMap.
 */
private const val SETTING_MAC_ID = "-1"
private const val SETTING_NAME_ID = "-2"

class DeviceSettingsViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    @Assisted private val deviceId: String?, // Can be null for adding new device
    @Assisted private val hintSetting: Setting.Type?,
    private val getDeviceUseCase: GetDeviceUseCase,
    private val removeDeviceUseCase: RemoveDeviceUseCase,
    private val editDeviceUseCase: EditDeviceUseCase,
    private val deviceManager: DeviceManager,
    private val dateManager: DateManager,
    private val editSettingUseCase: EditSettingUseCase,
    private val getDeviceSettingsUseCase: GetDeviceSettingsUseCase,
    private val syncDeviceSettingUseCase: SyncDeviceSettingUseCase,
    private val getSettingSelectValuesUseCase: GetSettingSelectValuesUseCase
) : BaseViewModel<DeviceSettingsViewState, DeviceSettingsViewEvent, DeviceSettingsViewAction>(stateHandle) {

    /**
     * Assisted factory: dependency injection supplies the use cases and managers, and the fragment
     * supplies the saved state, device id and hint.
     */
    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<DeviceSettingsViewModel> {
        fun create(savedStateHandle: SavedStateHandle, deviceId: String?, hintSetting: Setting.Type?):
                DeviceSettingsViewModel
    }


    /**
     * Null until fetchDevice succeeds, and always null for a new device. Device calls then fall
     * back to an empty address and key.
     */
    private var device: Device? = null
    private var connectionType: ConnectionType? = null
    /**
     * Lock info cached after the first successful query; once set, refreshDeviceStatus skips the
     * query and only resyncs settings.
     */
    private var deviceInfo: LockBoxInfoResult? = null
    private var isLoadedDeviceState = false
    /**
     * Set when fetching the device fails, so isLoading stops waiting for a device.
     */
    private var isDeviceLoadFailed = false
    /**
     * Busy flag: true while a lock command or connection is under way. It starts true so loading
     * shows until the device is fetched. switchSetting and refreshDeviceStatus do nothing while it
     * is set.
     */
    private var isPerformCommandDevice = true
    /**
     * Text typed into input rows, keyed by row id; confirm reads the name entry from it.
     */
    private var inputValueMap = hashMapOf<String, String?>()
    /**
     * Selected option ids of SELECT settings. The time zone entry is filled only when the user
     * picks one, so confirm otherwise falls back to the current zone.
     */
    private var selectedValueMap = hashMapOf<String, String?>()
    /**
     * Checked state of SWITCH settings, used to draw the switches.
     */
    private var switchValueMap = hashMapOf<String, Boolean>()
    /**
     * Option lists cached per setting id after a successful fetch. makeAdapterList also uses them
     * to show a chosen option's title instead of its raw id.
     */
    private var settingSelectValuesMap = hashMapOf<String, List<SelectValue>>()
    /**
     * Last known settings. Every edit replaces the whole list, so a copy taken before an edit can
     * be restored on failure.
     */
    private var settings = listOf<Setting>()
    /**
     * Read once at construction; confirm uses its id when no time zone was selected.
     */
    private val currentTimeZone = dateManager.currentTimeZone

    /**
     * The state is set before the fetches start, because their callbacks and refreshAdapter build
     * on the current state.
     */
    init {
        stateLiveData.value = DeviceSettingsViewState()
        fetchDevice()
        fetchSettings()
        setupReceiveDeviceConnect()
    }

    override fun onViewAction(action: DeviceSettingsViewAction) {
        when (action) {
            is InputTextChangedAction -> handleInputTextChangedAction(action)
            is ClickConfirmAction -> handleClickConfirmAction(action)
            is ClickDeleteLockAction -> handleClickDeleteLockAction(action)
            is DialogClickPositiveButtonAction -> handleDialogClickPositiveButtonAction(action)
            is DialogClickNegativeButtonAction -> handleDialogClickNegativeButtonAction(action)
            is OnItemClickAction -> handleOnItemClickAction(action)
            is OnSelectedValueAction -> handleOnSelectedValueAction(action)
            is ClickConnectLockAction -> handleClickConnectLockAction(action)
            is ClickDisconnectLockAction -> handleClickDisconnectLockAction(action)
            is OnClickDebugButtonAction -> handleOnClickDebugButtonAction(action)
        }
    }

    /**
     * Opens the debug page only in builds with logs enabled, and only once the device has loaded.
     */
    private fun handleOnClickDebugButtonAction(action: OnClickDebugButtonAction) {
        if (BuildConfig.IS_SHOW_LOGS && device != null) {
            postEvent(OpenDebugDevicePageEvent(device!!))
        }
    }

    /**
     * Clears DeviceManager when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        deviceManager.onClear()
    }

    /**
     * Redraws from current fields whenever the view becomes active again.
     */
    override fun onViewActive() {
        super.onViewActive()
        refreshAdapter()
    }

    /**
     * Connects with nothing extra to run afterwards; the connect callback still records the
     * connection state and redraws.
     */
    private fun handleClickConnectLockAction(action: ClickConnectLockAction) {
        connectToDevice {}
    }

    private fun handleOnSelectedValueAction(action: OnSelectedValueAction) {
        this.selectedValueMap[action.settingId] = action.value.id
        editSetting(action.settingId, action.value.id)
    }

    /**
     * Marks the view model busy and disconnects. After 200 ms it clears the flag and redraws, and
     * the connection listener may change the flag sooner. Looper.myLooper() is asserted non-null,
     * so this must run on a thread with a Looper.
     */
    private fun handleClickDisconnectLockAction(action: ClickDisconnectLockAction) {
        if (isConnected()) {
            isPerformCommandDevice = true
            Handler(Looper.myLooper()!!).postDelayed({
                isPerformCommandDevice = false
                refreshAdapter()
            }, 200)
            disconnect()
        }
    }


    /**
     * For the connect dialog, it connects first and then runs the step chosen by actionId. For the
     * remove dialog, it removes at once with loading shown.
     */
    private fun handleDialogClickPositiveButtonAction(action: DialogClickPositiveButtonAction) {
        when (action.dialogId) {
            // Connect dialog
            SETTING_DIALOG_CONNECT_ID -> {
                connectToDevice {
                    when (action.actionId) {
                        // Remove lock
                        SETTING_ACTION_REMOVE -> {
                            removeDevice()
                        }

                        // Refresh device status, then retry the switch
                        SETTING_ACTION_DEVICE_INFO -> {
                            // Retries the switch with the setting looked up in the list as it
                            // stands after the sync. This runs whether or not the refresh
                            // succeeded, because the callback ignores isSuccess.
                            refreshDeviceStatus { isSuccess ->
                                val settingId = action.settingId
                                if (!settingId.isNullOrEmpty()) {
                                    val item = settings.find { it.id == action.settingId }
                                    if (item != null) {
                                        handleClickSwitchItemSetting(item)
                                    }
                                }
                            }
                        }
                    }
                }
            }


            // Remove device dialog
            SETTING_DIALOG_REMOVE_DEVICE_ID -> {
                checkAndRemoveLock()
            }

        }
    }

    /**
     * A Select row opens its option dialog, unless its setting reports isFalse() for canModify. A
     * Switch row goes through the switch flow. Other row types are ignored.
     */
    private fun handleOnItemClickAction(action: OnItemClickAction) {
        val item = settings.find { it.id == action.item.id }
        when (action.item) {
            is SettingEntity.Select -> {
                if (item?.canModify.isFalse()) {
                    return
                }
                // Only the time zone picker gets a subtitle; any other picker gets empty text.
                val timeZoneDesc =
                    if (action.item.id == Setting.Type.TIME_ZONE.key) {
                        ResourceId(R.string.device_setting_select_time_zone_for_lock)
                    } else {
                        Text.String("")
                    }
                fetchSettingSelectValues(action.item.id) {
                    postEvent(ShowDialogSelectValueEvent(action.item.id,
                        (action.item as SettingEntity.Select).title,
                        timeZoneDesc,
                        it))
                }
            }
            is SettingEntity.Switch -> {
                if (item != null) {
                    handleClickSwitchItemSetting(item)
                }
            }
            else -> {}
        }
    }

    /**
     * Only settings that can be modified change. Sounds and auto-lock need a live connection: when
     * connected they go to switchSetting. Otherwise a connect dialog appears whose positive button
     * refreshes the lock info and retries this item. Every other setting is saved directly without
     * the lock.
     */
    private fun handleClickSwitchItemSetting(item: Setting) {
        if (item.canModify.isTrue()) {
            if (hardwareSettings().contains(item.id)) {
                if (isConnected()) {
                    when (item.id) {
                        Setting.Type.AUTO_LOCK.key -> switchSetting(item.id)
                        Setting.Type.SOUNDS.key -> switchSetting(item.id)
                        else -> switchDefaultSetting(item.id)
                    }
                } else {
                    postEvent(ShowConfirmDialogEvent(
                        SETTING_DIALOG_CONNECT_ID,
                        ResourceId(R.string.device_setting_dialog_connect_title),
                        ResourceId(R.string.device_setting_dialog_connect_message),
                        ResourceId(R.string.device_setting_dialog_button_positive),
                        ResourceId(R.string.device_setting_dialog_button_negative),
                        true,
                        SETTING_ACTION_DEVICE_INFO,
                        item.id))
                }
            } else {
                switchDefaultSetting(item.id)
            }
        }
    }

    /**
     * The settings that must be written to the lock itself before they are saved.
     */
    private fun hardwareSettings() = arrayOf(Setting.Type.SOUNDS.key, Setting.Type.AUTO_LOCK.key)

    /**
     * Reacts only to this device's address. CONNECTING and CONNECTED count as busy, so READY or
     * any other state clears the flag and lets commands run. NOT_FOUND also shows a message.
     */
    private fun setupReceiveDeviceConnect() {
        deviceManager.addDeviceConnectListener { address, connectionType ->
            if (address == device?.address) {
                this.connectionType = connectionType
                isPerformCommandDevice =
                    arrayOf(ConnectionType.CONNECTING, ConnectionType.CONNECTED).contains(
                        connectionType)
                refreshAdapter()
                if (connectionType == ConnectionType.NOT_FOUND) {
                    postMessage(ResourceId(R.string.device_detail_not_found))
                }
            }
        }
    }

    /**
     * Toggles a lock setting. It flips the UI at once, connects if needed, sends the new value to
     * the lock, and then saves it. A CommandTimeoutException is saved just like success, and any
     * other error restores the old UI value. Example: auto-lock currently true gives currentValue
     * true; the UI shows false and setEnableAutoLock receives false. The call is ignored while
     * another command is running.
     */
    private fun switchSetting(settingId: String?) {
        if (!isPerformCommandDevice) {
            isPerformCommandDevice = true
            val setting = settings.find { it.id == settingId }
            val currentValue = setting?.value.isTrue()
            updateUiSetting(settingId, !currentValue)
            // Loading is switched on here; later refreshAdapter calls recompute it from the busy
            // flag and other fields.
            stateLiveData.change { it.copy(isLoading = true) }
            connectToDevice {
                logI("Start modify ${setting?.title} settings on device...")
                val callback: (Result<BooleanResult>) -> Unit = { result ->
                    isPerformCommandDevice = false
                    when {
                        result.isSuccess -> {
                            editSetting(setting?.id ?: "", !currentValue)
                            logI("Settings ${setting?.title} was changed.")
                        }
                    }
                    result.exceptionOrNull()?.let {
                        when (it) {
                            is CommandTimeoutException -> {
                                editSetting(setting?.id ?: "", !currentValue)
                                logI("Settings ${setting?.title} was changed.")
                            }
                            else -> {
                                updateUiSetting(settingId, currentValue)
                                postError(it)
                            }
                        }
                    }
                }
                // With no device loaded, the address and key are empty and the type falls back to
                // BOX.
                val address = device?.address ?: ""
                val key = device?.key ?: ""
                val type = device?.type ?: DeviceType.BOX
                when (settingId) {
                    Setting.Type.AUTO_LOCK.key -> deviceManager.setEnableAutoLock(address,
                        key,
                        !currentValue,
                        type,
                        callback)
                    Setting.Type.SOUNDS.key -> deviceManager.setEnableSounds(address,
                        key,
                        !currentValue,
                        type,
                        callback)
                    else -> {}
                }
            }
        }
    }

    /**
     * Saves the inverse of the current value through editSetting without touching the lock.
     */
    private fun switchDefaultSetting(settingId: String?) {
        val setting = settings.find { it.id == settingId }
        val currentValue = setting?.value.isTrue()
        editSetting(setting?.id ?: "", !currentValue)
    }

    /**
     * Only stores the text; nothing is sent until confirm.
     */
    private fun handleInputTextChangedAction(action: InputTextChangedAction) {
        if (action.text != inputValueMap[action.viewId]) {
            inputValueMap[action.viewId] = action.text
        }
    }

    /**
     * A new device hands its name and time zone back to the fragment without saving. An existing
     * device saves only the name through EditDeviceUseCase, then reports an edit with null name
     * and zone. A missing name becomes an empty string, and the time zone falls back to
     * dateManager's current zone id.
     */
    private fun handleClickConfirmAction(action: ClickConfirmAction) {
        val name = inputValueMap[SETTING_NAME_ID] ?: ""
        val timeZone = selectedValueMap[Setting.Type.TIME_ZONE.key] ?: currentTimeZone.id
        if (isNewDevice()) {
            postEvent(EditedDeviceEvent(name, timeZone, true))
        } else {
            stateLiveData.change { it.copy(isLoading = true) }
            editDeviceUseCase.perform(viewModelScope, deviceId ?: "", name) { result ->
                stateLiveData.change { it.copy(isLoading = false) }
                when {
                    result.isSuccess -> {
                        postEvent(EditedDeviceEvent(null, null, true))
                    }
                }
                result.exceptionOrNull()
                    ?.let { error -> postError(error) }
            }
        }
    }

    /**
     * Only asks for confirmation; removal runs when the dialog's positive button is clicked.
     */
    private fun handleClickDeleteLockAction(action: ClickDeleteLockAction) {
        postEvent(ShowConfirmDialogEvent(
            SETTING_DIALOG_REMOVE_DEVICE_ID,
            ResourceId(R.string.device_setting_dialog_remove_device_title),
            ResourceId(R.string.device_setting_dialog_remove_device_message),
            ResourceId(R.string.device_setting_dialog_remove_device_button_positive),
            ResourceId(R.string.device_setting_dialog_remove_device_button_negative),
            true))
    }

    private fun checkAndRemoveLock() {
        stateLiveData.change {
            it.copy(isLoading = true)
        }
        removeDevice()
    }

    /**
     * Removes by id, using an empty id when none is set. It clears loading, then posts
     * RemovedDeviceEvent on success or an error on failure, and disconnects from the lock in both
     * cases.
     */
    private fun removeDevice() {
        removeDeviceUseCase.perform(viewModelScope, deviceId ?: "") { result ->
            stateLiveData.change {
                it.copy(isLoading = false)
            }
            when {
                result.isSuccess -> {
                    postEvent(RemovedDeviceEvent)
                }
            }
            result.exceptionOrNull()
                ?.let { error -> postError(error) }
            disconnect()
        }
    }

    /**
     * Runs action at once when already connected. Otherwise it connects and runs action each time
     * the callback reports READY, before recording the state and redrawing. Here the type falls
     * back to UNKNOWN, not BOX.
     */
    private fun connectToDevice(action: () -> Unit) {
        logI("Start connecting to device...")
        if (!isConnected()) {
            val address = device?.address ?: ""
            val key = device?.key ?: ""
            val type = device?.type ?: DeviceType.UNKNOWN
            deviceManager.connect(address, key, type = type) { connectionType ->
                if (connectionType == ConnectionType.READY) {
                    action()
                }
                this.connectionType = connectionType
                logI("Connecting state: ${connectionType.name}")
                refreshAdapter()
                if (connectionType == ConnectionType.NOT_FOUND) {
                    postMessage(ResourceId(R.string.device_detail_not_found))
                }
            }
        } else {
            action()
        }
    }

    /**
     * Skipped for a new device. On success it stores the device, recomputes the busy flag from the
     * last known connection state (still null at start, so the flag becomes false) and seeds the
     * MAC and name rows. On failure it marks the load as failed and clears the flag so loading can
     * end.
     */
    private fun fetchDevice() {
        if (!isNewDevice()) {
            getDeviceUseCase.perform(viewModelScope, deviceId ?: "") { result ->
                when {
                    result.isSuccess -> {
                        device = result.getOrNull() as Device
                        isPerformCommandDevice =
                            arrayOf(ConnectionType.CONNECTING, ConnectionType.CONNECTED).contains(
                                connectionType)
                        inputValueMap[SETTING_NAME_ID] = device?.name
                        inputValueMap[SETTING_MAC_ID] = device?.address
                        refreshAdapter()
                    }
                }
                result.exceptionOrNull()
                    ?.let { error ->
                        isDeviceLoadFailed = true
                        isPerformCommandDevice = false
                        postError(error)
                    }
                refreshAdapter()
            }
        }
    }

    /**
     * Loads settings, where the id may be null for a new device, then seeds the value maps from
     * each setting's view type. It draws the list and then schedules the hint.
     */
    private fun fetchSettings() {
        getDeviceSettingsUseCase.perform(viewModelScope, deviceId) { result ->
            when {
                result.isSuccess -> {
                    val settings = (result.getOrNull() as List<Setting>)
                    this.settings = settings
                    for (setting in this.settings) {
                        val id = setting.id ?: ""
                        when (setting.view) {
                            Setting.ViewType.SELECT -> {
                                // The time zone is left out, so an untouched picker lets confirm
                                // use the current zone.
                                if (setting.id != Setting.Type.TIME_ZONE.key) {
                                    this.selectedValueMap[id] = setting.value?.toString()
                                }
                            }
                            Setting.ViewType.SWITCH -> {
                                this.switchValueMap[id] = (setting.value as Boolean?).orFalse()
                            }
                            else -> {}
                        }
                    }
                    refreshAdapter()
                    checkAndShowHint()
                }
            }
            result.exceptionOrNull()
                ?.let { error -> postError(error) }
        }
    }

    /**
     * Uses the cached options when they have entries; an empty cached list is fetched again. The
     * callback runs before the result is cached. On failure the callback receives an empty list
     * and the error is also posted.
     */
    private fun fetchSettingSelectValues(settingId: String?, callback: (List<SelectValue>) -> Unit) {
        val items = settingSelectValuesMap[settingId ?: ""]
        if (!items.isNullOrEmpty()) {
            callback.invoke(items)
        } else {
            stateLiveData.change { it.copy(isLoading = true) }
            getSettingSelectValuesUseCase.perform(viewModelScope, settingId ?: "") { result ->
                stateLiveData.change { it.copy(isLoading = false) }
                when {
                    result.isSuccess -> {
                        val items = result.getOrNull() as List<SelectValue>
                        callback.invoke(items)
                        settingSelectValuesMap[settingId ?: ""] = items
                    }
                    result.isFailure -> callback.invoke(listOf())
                }
                result.exceptionOrNull()
                    ?.let { error -> postError(error) }
            }
        }
    }

    /**
     * Queries the lock for its info once and caches it. It syncs settings from that info, and only
     * after the sync does it call action with true; a failed query calls action with false. While
     * another command runs, the call does nothing and action is not invoked. With info already
     * cached, it only resyncs.
     */
    private fun refreshDeviceStatus(action: (isSuccess: Boolean) -> Unit) {
        if (deviceInfo == null) {
            if (!isPerformCommandDevice) {
                isPerformCommandDevice = true
                val address = device?.address ?: ""
                val key = device?.key ?: ""
                val type = device?.type ?: DeviceType.BOX
                deviceManager.info(address, key, type) { result ->
                    isPerformCommandDevice = false
                    when {
                        result.isSuccess -> {
                            (result.getOrNull() as LockBoxInfoResult).apply {
                                logI("====== Info : $this")
                                isLoadedDeviceState = true
                                this@DeviceSettingsViewModel.deviceInfo = this
                            }
                            // The synced list replaces the settings, so the action waits for it.
                            deviceInfo?.let { refreshDeviceSettings(it) { action.invoke(true) } }
                        }
                    }
                    result.exceptionOrNull()
                        ?.let { error ->
                            action.invoke(false)
                            postError(error)
                        }
                    refreshAdapter()
                }
            }
        } else {
            // Cached info is reused without asking the lock again.
            refreshDeviceSettings(deviceInfo!!) { action.invoke(true) }
        }
    }

    /**
     * Replaces settings with the list synced from the lock info. The value maps are not reseeded
     * here. done runs after both success and failure.
     */
    private fun refreshDeviceSettings(infoResult: LockBoxInfoResult, done: () -> Unit = {}) {
        syncDeviceSettingUseCase.perform(viewModelScope, deviceId ?: "", infoResult) { result ->
            when {
                result.isSuccess -> {
                    settings = (result.getOrNull() as List<Setting>)
                    refreshAdapter()
                }
            }
            result.exceptionOrNull()
                ?.let { error -> postError(error) }
            done()
        }
    }

    /**
     * Applies the value to the UI at once. For an existing device it then saves the value and
     * applies the value the use case returns. On failure it restores the setting copied before the
     * change, drops its selection and resets its switch state. A new device keeps the value only
     * locally. settingId must be in settings, because indexOfFirst returns -1 otherwise and the
     * list access throws.
     */
    private fun editSetting(settingId: String?, newValue: Any?) {
        val oldSettings = this.settings.toMutableList()
        val index = this.settings.indexOfFirst { it.id == settingId }
        val oldItem = oldSettings[index]
        updateUiSetting(settingId, newValue)
        when {
            !isNewDevice() -> {
                stateLiveData.change { it.copy(isLoading = true) }
                editSettingUseCase.perform(viewModelScope, deviceId ?: "",
                    settingId ?: "", newValue) { result ->
                    when {
                        result.isSuccess -> {
                            updateUiSetting(settingId, (result.getOrNull() as Setting).value)
                        }
                    }
                    result.exceptionOrNull()
                        ?.let { error ->
                            oldSettings[index] = oldItem
                            this.settings = oldSettings
                            selectedValueMap.remove(settingId)
                            if (oldItem.view == Setting.ViewType.SWITCH) {
                                switchValueMap[settingId ?: ""] = (oldItem.value as Boolean?).orFalse()
                            }
                            refreshAdapter()
                            postError(error)
                        }
                }
            }
        }
    }

    /**
     * Copies the list with one setting's value replaced and mirrors that value into the select or
     * switch map. SELECT values are stored through toString, so a null value becomes the string
     * "null". The same precondition applies: settingId must be in settings.
     */
    private fun updateUiSetting(settingId: String?, newValue: Any?) {
        val oldSettings = settings.toMutableList()
        val index = settings.indexOfFirst { it.id == settingId }
        val oldItem = oldSettings[index]
        oldSettings[index] = oldItem.copy(value = newValue)
        settings = oldSettings
        when (oldItem.view) {
            Setting.ViewType.SELECT -> {
                this.selectedValueMap[settingId ?: ""] = newValue.toString()
            }
            Setting.ViewType.SWITCH -> {
                this.switchValueMap[settingId ?: ""] = (newValue as Boolean?).orFalse()
            }
            else -> {
            }
        }
        refreshAdapter()
    }

    /**
     * Rebuilds every state field from the view model's fields, so any change only needs to update
     * those fields and call this. The debug button shows outside production once a device has
     * loaded, and disconnect shows only for a connected existing device.
     */
    private fun refreshAdapter() {
        stateLiveData.change {
            it.copy(
                isLoading = isLoading(),
                subTitle = when {
                    isNewDevice() -> ResourceId(R.string.find_device_set_name_for_new_device)
                    else -> null
                },
                isVisibleDeleteButton = device?.access?.canDelete.isTrue().orTrue(),
                isEnableDeleteButton = isCanModifySettings(),
                isEnableConfirmButton = isCanModifySettings(),
                settingsList = makeAdapterList(),
                isVisibleDisconnectButton = !isNewDevice() && isConnected(),
                isVisibleDebugMode = !Config.IS_PRODUCTION && device != null
            )
        }
    }

    private fun isLoading(): Boolean {
        // A new device never shows loading. An existing one shows it until settings are loaded,
        // the device has loaded or failed to load, and no device command is in progress.
        return (settings.isEmpty() || (device == null && !isDeviceLoadFailed) || isPerformCommandDevice) &&
                !isNewDevice()
    }

    /**
     * An empty address is checked when no device has loaded.
     */
    private fun isConnected(): Boolean {
        return deviceManager.isConnected(device?.address ?: "")
    }

    /**
     * Posts the tooltip event 300 ms later on the current thread's looper, and only when a
     * non-empty hint key was given.
     */
    private fun checkAndShowHint() {
        if (hintSetting?.key?.isNotEmpty().orFalse()) {
            Handler(Looper.myLooper()!!).postDelayed({
                postEvent(ShowTooltipSettingEvent(hintSetting?.key))
            }, 300)
        }
    }

    /**
     * Rows in order: the MAC row (existing devices only, read-only), a spacer, and the name field
     * (disabled for guests). Then each setting adds a spacer and either a switch or, for any other
     * view type, a select row.
     */
    private fun makeAdapterList(): List<SettingEntity> {
        val items = mutableListOf<SettingEntity>()
        if (!isNewDevice()) {
            items.add(InputText(
                id = SETTING_MAC_ID,
                title = ResourceId(R.string.customer_service_mac_address),
                value = Text.String(inputValueMap[SETTING_MAC_ID] ?: ""),
                isEditable = false,
                false))
        }
        items.add(Space(R.dimen.settings_section_margin))
        items.add(InputText(
            id = SETTING_NAME_ID,
            title = ResourceId(R.string.device_setting_lock_name),
            value = Text.String(inputValueMap[SETTING_NAME_ID] ?: ""),
            isEnable = isCanModifySettings()))
        settings.forEach {
            items.add(Space(R.dimen.settings_section_margin))
            val item: SettingEntity = when (it.view) {
                Setting.ViewType.SWITCH -> Switch(
                    id = it.id ?: "",
                    title = Text.String(it.title ?: ""),
                    hint = Text.String(it.description ?: ""),
                    isChecked = switchValueMap[it.id ?: ""].isTrue(),
                    isEnable = it.canModify.orFalse())
                else -> {
                    val values = settingSelectValuesMap[it.id ?: ""]
                    val selectedValue = selectedValueMap[it.id ?: ""]
                    // A select row shows the cached option title whose id matches the selection,
                    // otherwise the raw value. For example, if the selection is "5" and the cached
                    // options hold id "5" titled "B", the row shows "B"; with no cached options it
                    // shows the setting's value.
                    val valueSetting = (values?.firstOrNull { it.id == selectedValue }?.title
                        ?: it.value?.toString())
                    Select(
                        id = it.id ?: "",
                        title = Text.String(it.title ?: ""),
                        value = Text.String(valueSetting ?: ""),
                        isEnable = it.canModify.orFalse() || isNewDevice())
                }
            }
            items.add(item)
        }
        return items
    }

    /**
     * Everyone except a GUEST may modify, and a new device always may. With no device loaded the
     * role is null, which is not GUEST, so this returns true.
     */
    private fun isCanModifySettings(): Boolean {
        return device?.access?.role != Role.GUEST || isNewDevice()
    }

    private fun isNewDevice(): Boolean {
        return deviceId == null || deviceId.isEmpty()
    }

    /**
     * Does nothing until the device has loaded.
     */
    private fun disconnect() {
        device?.address?.let {
            deviceManager.disconnect(it)
        }
    }

    private fun handleDialogClickNegativeButtonAction(action: DialogClickNegativeButtonAction) {
    }
}
