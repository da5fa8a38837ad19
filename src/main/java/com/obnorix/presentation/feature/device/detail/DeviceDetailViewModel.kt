/*
 * Drives the device detail screen. It keeps the device, schedule, settings, connection and timer
 * state in private fields, turns view actions into use-case calls and BLE commands through
 * DeviceManager, and rebuilds the whole view state in updateUiByDeviceStatus after a change.
 * onViewActive schedules onRefresh, which loads the device, schedule, settings and current user. A
 * lock click goes switchLockDevice, then connectToDevice, then performCommand, which calls lock or
 * unlock with a result handler and then reports to the server through actionLock or actionUnlock.
 * Two CountDownTimers run: autoLockTimer after a local unlock, and expiredTimer counting down to
 * the device timer's unsealedAt, which pings the server when it ends. canPerformDeviceCommand and
 * isConnectToOpenState block new commands while one is in flight, and the commands list holds
 * statuses to replay after a disconnect.
 */
package com.obnorix.presentation.feature.device.detail

import android.os.CountDownTimer
import android.os.Handler
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnorix.R
import com.obnorix.domain.api.error.ErrorHelper
import com.obnorix.domain.api.error.HttpCode
import com.obnorix.domain.controller.device.ConnectionType
import com.obnorix.domain.controller.device.DeviceManager
import com.obnorix.domain.controller.device.DeviceSettingsManager
import com.obnorix.domain.controller.device.DeviceType
import com.obnorix.domain.controller.device.FindDeviceState
import com.obnorix.domain.controller.device.command.LockBoxInfoResult
import com.obnorix.domain.model.dto.access.Access
import com.obnorix.domain.model.dto.access.Role
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.model.dto.device.LockType
import com.obnorix.domain.model.dto.device.Setting
import com.obnorix.domain.model.dto.schedule.Schedule
import com.obnorix.domain.model.dto.user.User
import com.obnorix.domain.usecase.auth.CheckUserAuthenticatedUseCase
import com.obnorix.domain.usecase.device.DeviceTimerEndPingUseCase
import com.obnorix.domain.usecase.device.GetDeviceUseCase
import com.obnorix.domain.usecase.device.LockDeviceUseCase
import com.obnorix.domain.usecase.device.UnlockDeviceUseCase
import com.obnorix.domain.usecase.schedule.GetDeviceScheduleUseCase
import com.obnorix.domain.usecase.settings.GetDeviceSettingsUseCase
import com.obnorix.domain.usecase.settings.SyncDeviceSettingUseCase
import com.obnorix.domain.usecase.user.GetCurrentUserUseCase
import com.obnorix.other.extensions.DataExtension.orZero
import com.obnorix.other.extensions.DataExtension.progress
import com.obnorix.other.extensions.toDate
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.Text.ResourceId
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import com.obnorix.presentation.base.isFalse
import com.obnorix.presentation.base.isTrue
import com.obnorix.presentation.base.logE
import com.obnorix.presentation.base.logI
import com.obnorix.presentation.base.orFalse
import com.obnorix.presentation.base.orTrue
import com.obnorix.presentation.feature.message.push.Event
import com.obnorix.presentation.view.lockbutton.AUTO_LOCK_TIME
import com.obnorix.presentation.view.lockbutton.LockButtonView
import com.obnorix.presentation.view.lockbutton.WAIT_CLICK_INTERVAL
import com.obnorix.presentation.view.schedule.WeekViewUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

/**
 * Zero means no timer duration has been chosen; checks compare selectedLockTime against it.
 */
private const val DEFAULT_SELECTED_TIME = 0L

/**
 * expiredTimer ticks once per 1,000 ms.
 */
private val TIMER_INTERVAL = TimeUnit.SECONDS.toMillis(1L)

private val TAG = "DeviceDetailViewModel"

class DeviceDetailViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    @Assisted private val deviceId: String,
    private val getDeviceUseCase: GetDeviceUseCase,
    internal val deviceManager: DeviceManager,
    private val settingManager: DeviceSettingsManager,
    private val lockDeviceUseCase: LockDeviceUseCase,
    private val unlockDeviceUseCase: UnlockDeviceUseCase,
    private val deviceTimerEndPingUseCase: DeviceTimerEndPingUseCase,
    private val checkUserAuthenticatedUseCase: CheckUserAuthenticatedUseCase,
    private val getScheduleDeviceUseCase: GetDeviceScheduleUseCase,
    private val getDeviceSettingsUseCase: GetDeviceSettingsUseCase,
    private val syncDeviceSettingUseCase: SyncDeviceSettingUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : BaseViewModel<DeviceDetailViewState, DeviceDetailViewEvent, DeviceDetailViewAction>(stateHandle) {

    /**
     * Internal so LockResultHandler and UnlockResultHandler can read its address. It is replaced
     * by each fetch, unlock response and timer-end ping.
     */
    internal var device: Device? = null
    private var schedule: Schedule? = null
    /**
     * Duration in ms chosen in the timer dialog; it is reset when leaving the TIMER tab and by
     * stopLockTimer.
     */
    private var selectedLockTime: Long = DEFAULT_SELECTED_TIME
    /**
     * Local lock status used to pick the next command; switchLockDevice sends the opposite status.
     */
    private var deviceStatus: Device.Status = Device.Status.LOCKED
    /**
     * Anything other than READY disables connecting and shows the Bluetooth or location prompt.
     */
    private var findDeviceState: FindDeviceState = FindDeviceState.READY
    private var isButtonPressed: Boolean = false
    private var expiredTimer: CountDownTimer? = null
    /**
     * Remaining ms reported by expiredTimer; 0 means no countdown, and then expiredLockTime shows
     * selectedLockTime instead.
     */
    private var expiredTimeInMillis: Long = 0L
    /**
     * Off until settings load; fetchSettings treats a missing QUICK_UNLOCK setting as off.
     */
    private var isEnabledSettingQuickUnlock: Boolean = false
    /**
     * On until settings load; fetchSettings treats a missing AUTO_LOCK setting as on.
     */
    private var isEnabledSettingAutoLock: Boolean = true
    private var hasInternetConnection: Boolean = false
    /**
     * False while a command is in flight or autoLockTimer is ticking; handleClickButtonLockAction
     * ignores clicks then.
     */
    private var canPerformDeviceCommand: Boolean = true
    private var currentUser: User? = null
    private var selectedTab: LockType = LockType.SIMPLE
    private var deviceConnectionType: ConnectionType? = null
    private var isLowBattery: Boolean = false
    private var hasBatteryInfo: Boolean = false
    private var settings: List<Setting> = mutableListOf()
    private var isSelfControl: Boolean = false
    /**
     * True from the start of a connection until performCommand or clearPendingCommands. While
     * true, the button shows CONNECTING and switchLockDevice sends nothing.
     */
    private var isConnectToOpenState: Boolean = false
    /**
     * Last button state seen, used to drop repeated OnChangeLockStateAction values; getDeviceInfo
     * and fetchSettings also set it.
     */
    private var lockButtonViewState: LockButtonView.State? = null
    private var isConnectedToDevice: Boolean = false

    /** Timer for auto lock when a door are opened */
    private val autoLockTimer: CountDownTimer =
        object : CountDownTimer(AUTO_LOCK_TIME, WAIT_CLICK_INTERVAL) {

            // Each tick keeps the device marked OPENED and commands blocked, but only patches
            // expiredLockTime instead of rebuilding the whole state.
            override fun onTick(millisUntilFinished: Long) {
                canPerformDeviceCommand = false
                deviceStatus = Device.Status.OPENED
                change(stateLiveData) { copy(expiredLockTime = millisUntilFinished) }
            }

            // On finish, the status is only marked LOCKED locally and the UI rebuilt; no BLE
            // command or server call is made here.
            override fun onFinish() {
                canPerformDeviceCommand = true
                deviceStatus = Device.Status.LOCKED
                updateUiByDeviceStatus()
            }

        }

    /**
     * Statuses added by switchLockDevice. performCommand removes them when a result arrives, a
     * DISCONNECTED state replays them, and key, find-state or ERROR failures clear them.
     */
    private val commands = mutableListOf<Device.Status>()

    init {
        // Initial state shows the DEFAULT button with the searching hint until the first device
        // fetch rebuilds it.
        stateLiveData.value = DeviceDetailViewState(
            deviceState = LockButtonView.State.DEFAULT,
            deviceHint = ResourceId(R.string.device_detail_search_process),
            isVisibleTabSchedule = settingManager.isEnableSchedule.value.orFalse()
        )
    }

    override fun onViewActive() {
        super.onViewActive()
        // The refresh runs 300 ms later on the calling thread's looper, and every activation
        // starts a new load.
        Handler().postDelayed({ onRefresh() }, 300)
    }

    override fun onCleared() {
        super.onCleared()
        logI("$TAG:: On view model cleared...")
        // Stops both countdowns, drops queued commands and releases the device manager when the
        // screen's view model goes away.
        autoLockTimer.cancel()
        stopLockTimer()
        commands.clear()
        deviceManager.onClear()
    }

    override fun onViewAction(action: DeviceDetailViewAction) {
        when (action) {
            is OnButtonPressedAction -> handleOnButtonPressedAction(action)
            is ClickButtonLockAction -> handleClickButtonLockAction(action)
            is ClickButtonSettingsAction -> handleClickButtonSettingsAction(action)
            is ClickButtonShareAction -> handleClickButtonShareAction(action)
            is ClickButtonRecordsAction -> handleClickButtonRecordsAction(action)
            is OnRemovedDeviceAction -> handleOnRemovedDeviceAction(action)
            is OnEditedDeviceAction -> handleOnEditedDeviceAction(action)
            is OnSelectedTimerTimeAction -> handleOnSelectedTimerTimeAction(action)
            is OnSelectedScheduleAction -> handleOnSelectedScheduleAction(action)
            is OnChangeLockStateAction -> handleOnChangeLockStateAction(action)
            is OnChangeLockTypeAction -> handleOnChangeLockTypeAction(action)
            is ClickButtonEditPeriodAction -> handleClickButtonEditPeriodAction()
            is ClickOnTimerTextAction -> handleClickOnTimerTextAction()
            is OnConfirmedPressAndHoldButtonAction -> handleOnConfirmedPressAndHoldButtonAction()
            is OnChangeSelfControlAction -> handleOnChangeSelfControlAction(action)
            is OnChangeFindDeviceStateAction -> handleOnChangeFindDeviceStateAction(action)
            is OnChangeInternetStateAction -> handleOnChangeInternetStateAction(action)
            is ClickShowScheduleAction -> handleClickShowScheduleAction(action)
            is ClickOnConnectedUserAction -> handleClickOnConnectedUserAction()
            else -> Unit
        }
    }

    override fun onBackgroundEvent(event: Event, callback: (Boolean) -> Unit) {
        // Events for this device are claimed and trigger a refetch. While device is still null,
        // only an event with a null entityId matches. The base handler runs either way.
        if (event.entityId == device?.remoteId) {
            callback(true)
            fetchDevice()
        }
        super.onBackgroundEvent(event, callback)
    }

    /**
     * Four independent loads whose callbacks may finish in any order; each one rebuilds the UI
     * itself where needed.
     */
    private fun onRefresh() {
        fetchDevice()
        fetchSchedule()
        fetchSettings()
        fetchCurrentUser()
    }

    private fun handleOnButtonPressedAction(action: OnButtonPressedAction) {
        // Holding the button disables the action buttons through isEnableActionButtons in the next
        // rebuild.
        isButtonPressed = action.isPressed
        updateUiByDeviceStatus()
    }

    private fun handleClickOnConnectedUserAction() {
        postEvent(
            ShowDisconnectMessageEvent(
                ResourceId(
                    R.string.device_detail_disconnect_dialog_message
                )
            )
        )
    }

    private fun handleClickShowScheduleAction(action: ClickShowScheduleAction) {
        // Acts only when the loaded device has a non-empty scheduleId.
        if (!device?.timer?.scheduleId.isNullOrEmpty()) {
            postEvent(ShowScheduleDialogEvent(deviceId))
        }
    }

    private fun handleOnChangeInternetStateAction(action: OnChangeInternetStateAction) {
        // A false value still rebuilds the UI so the hints switch to the need-internet text; only
        // a true value reloads the data.
        hasInternetConnection = action.isEnable
        updateUiByDeviceStatus()
        if (hasInternetConnection) {
            onRefresh()
        }
    }

    private fun handleOnChangeFindDeviceStateAction(action: OnChangeFindDeviceStateAction) {
        // Repeated states are ignored to avoid needless rebuilds.
        if (action.state != findDeviceState) {
            findDeviceState = action.state
            updateUiByDeviceStatus()
        }

    }

    private fun handleOnChangeSelfControlAction(action: OnChangeSelfControlAction) {
        // Only stored here; actionLock sends it for TIMER and SCHEDULE locks.
        isSelfControl = action.isEnable
    }

    private fun handleOnConfirmedPressAndHoldButtonAction() {
        // On SIMPLE the confirmation only marks the device locked locally; TIMER and SCHEDULE send
        // a server lock of that type through actionLock.
        when (selectedTab) {
            LockType.SIMPLE -> {
                selectedTab = LockType.SIMPLE
                deviceStatus = Device.Status.LOCKED
                updateUiByDeviceStatus()
            }
            LockType.TIMER -> actionLock(selectedTab)
            LockType.SCHEDULE -> actionLock(selectedTab)
        }
    }

    private fun handleClickOnTimerTextAction() {
        when (selectedTab) {
            LockType.TIMER -> handleClickButtonEditPeriodAction()
            LockType.SCHEDULE ->
                postEvent(ShowScheduleDialogEvent(deviceId))
            else -> Unit
        }
    }

    /**
     * Splits selectedLockTime for the dialog. Example: 93,780,000 ms is 1 day (86,400,000),
     * leaving 7,380,000, which is 2 h (7,200,000), leaving 180,000, which is 3 min; leftover
     * seconds are dropped.
     */
    private fun handleClickButtonEditPeriodAction() {
        when (selectedTab) {
            LockType.TIMER -> {
                val days = TimeUnit.MILLISECONDS.toDays(selectedLockTime)
                val hours =
                    TimeUnit.MILLISECONDS.toHours(selectedLockTime - TimeUnit.DAYS.toMillis(days))
                val minutes =
                    TimeUnit.MILLISECONDS.toMinutes(selectedLockTime - TimeUnit.DAYS.toMillis(days)
                            - TimeUnit.HOURS.toMillis(hours))
                postEvent(
                    ShowTimerSelectDialogEvent(
                        title = ResourceId(R.string.device_detail_set_timer),
                        day = days.toInt(),
                        hour = hours.toInt(),
                        minute = minutes.toInt()
                    )
                )
            }
            LockType.SCHEDULE -> postEvent(ShowScheduleDialogEvent(deviceId))
            else -> Unit
        }
    }

    private fun handleOnChangeLockTypeAction(action: OnChangeLockTypeAction) {
        // Same-type changes, including those from programmatic tab selection, are ignored. An
        // unauthorized user keeps the old tab, and the rebuild selects it again in the fragment.
        // Leaving for a non-TIMER tab clears the chosen duration and remaining time.
        if (action.type != selectedTab) {
            if (isAuthorized()) {
                selectedTab = action.type
                if (action.type != LockType.TIMER) {
                    selectedLockTime = DEFAULT_SELECTED_TIME
                    expiredTimeInMillis = 0L
                }
            } else {
                showFirstAuthorizedMessage()
            }
            updateUiByDeviceStatus()
        }
    }

    private fun handleOnSelectedScheduleAction(action: OnSelectedScheduleAction) {
        onRefresh()
    }

    private fun handleOnSelectedTimerTimeAction(action: OnSelectedTimerTimeAction) {
        // The inverse of handleClickButtonEditPeriodAction: 1 d, 2 h and 3 min give 86,400,000 +
        // 7,200,000 + 180,000 = 93,780,000 ms. expiredTimeInMillis is cleared so the new duration
        // is shown.
        selectedLockTime = (TimeUnit.DAYS.toMillis(action.day.toLong())
                + TimeUnit.HOURS.toMillis(action.hour.toLong())
                + TimeUnit.MINUTES.toMillis(action.minute.toLong()))
        expiredTimeInMillis = 0L
        updateUiByDeviceStatus()
    }

    private fun handleOnEditedDeviceAction(action: OnEditedDeviceAction) {
        onRefresh()
    }

    private fun handleOnRemovedDeviceAction(action: OnRemovedDeviceAction) {
        // The message is posted first, then the fragment clears the stack and opens the add-device
        // screen.
        postMessage(ResourceId(R.string.device_detail_removed_device))
        postEvent(OpenHomePageEvent)
    }

    private fun handleClickButtonRecordsAction(action: ClickButtonRecordsAction) {
        // Requires a signed-in user. Only Role.GUEST is refused, so a device with no access data
        // passes, and the id falls back to empty when remoteId is null.
        if (isAuthorized()) {
            val role = device?.access?.role
            if (role != Role.GUEST) {
                postEvent(ShowDeviceRecordsDialogEvent(device?.remoteId.orEmpty()))
            } else {
                postMessage(ResourceId(R.string.device_detail_record_access_denied))
            }
        } else {
            showFirstAuthorizedMessage()
        }
    }

    private fun showFirstAuthorizedMessage() {
        postEvent(FirstAuthorizedMessageEvent(ResourceId(R.string.device_detail_first_authorized_to_use)))
    }

    private fun handleClickButtonSettingsAction(action: ClickButtonSettingsAction) {
        // Uses the server id when known, otherwise the navigation id; no authorization or role
        // check is applied.
        postEvent(ShowDeviceSettingsDialogEvent(device?.remoteId ?: deviceId))
    }

    private fun handleClickButtonShareAction(action: ClickButtonShareAction) {
        // Same gate as records: signed-in required, GUEST refused, empty id when remoteId is null.
        if (isAuthorized()) {
            val role = device?.access?.role
            if (role != Role.GUEST) {
                postEvent(ShowDeviceShareDialogEvent(device?.remoteId.orEmpty()))
            } else {
                postMessage(ResourceId(R.string.device_detail_share_access_denied))
            }
        } else {
            showFirstAuthorizedMessage()
        }
    }

    private fun handleClickButtonLockAction(action: ClickButtonLockAction) {
        // A plain click counts only with quick unlock enabled, while a waited click always counts.
        // Either one is dropped while a command is in flight or when the tab is not SIMPLE.
        if (isEnabledSettingQuickUnlock
            || action.isWaited
        ) {
            if (canPerformDeviceCommand) {
                if (selectedTab == LockType.SIMPLE) {
                    logI("$TAG::Click button lock/unlock")
                    switchLockDevice()
                }
            }
        }
    }

    private fun switchLockDevice() {
        // If someone else is connected, shown as a non-empty id that differs from the current
        // user's, the disconnect dialog is shown instead of a command. Once the own connection is
        // READY, getConnectedUser returns the current user, so this check passes.
        if (!getConnectedUser()?.id.isNullOrEmpty()
            && getConnectedUser()?.id != currentUser?.id
        ) {
            handleClickOnConnectedUserAction()
        } else if (!isConnectToOpenState) {
            // Does nothing until the device is loaded; canPerformDeviceCommand stays false until
            // performCommand or clearPendingCommands resets it.
            device?.let { device ->
                canPerformDeviceCommand = false
                val command = if (deviceStatus == Device.Status.LOCKED) {
                    Device.Status.OPENED
                } else {
                    Device.Status.LOCKED
                }
                // Queued before connecting, so a DISCONNECTED state during the attempt can replay
                // it.
                commands.add(command)
                logI("$TAG::Command added: $command")
                connectToDevice(device) { performCommand(command) }
            }
        }
    }

    /**
     * Result handling for both commands: re-enable commands, drop the queued copies, and on
     * success store the status, restart the auto-lock countdown after an unlock if enabled, warn
     * on low battery, then report the lock or unlock to the server.
     */
    internal fun performCommand(command: Device.Status) {
        // Cleared first so the next rebuild leaves the CONNECTING button state.
        isConnectToOpenState = false
        when (command) {
            Device.Status.LOCKED -> {
                lock { result ->
                    canPerformDeviceCommand = true
                    commands.removeAll(commands.filter { it == command })
                    if (result.isSuccess) {
                        // Safe to unwrap because isSuccess was checked; the handler's value is the
                        // device's own success flag, or after a timeout whether the link is still
                        // up.
                        val isSuccess = result.getOrThrow()
                        logI("$TAG::Command performed success = $isSuccess: $command")
                        if (isSuccess) {
                            deviceStatus = command
                            updateUiByDeviceStatus()
                            // A successful lock stops any running auto-lock countdown before the
                            // SIMPLE lock is reported.
                            if (isEnabledSettingAutoLock) {
                                autoLockTimer.cancel()
                            }
                            checkAndShowLowBatteryMessage()
                            actionLock(LockType.SIMPLE)
                        }
                    }
                    result.exceptionOrNull()?.let {
                        logE("$TAG::Command performed error: $command. Error: ${it.message}")
                        postError(it)
                    }
                }
            }
            Device.Status.OPENED -> {
                unlock { result ->
                    canPerformDeviceCommand = true
                    commands.removeAll(commands.filter { it == command })
                    if (result.isSuccess) {
                        val isSuccess = result.getOrThrow()
                        logI("$TAG::Command performed success = $isSuccess: $command")
                        if (isSuccess) {
                            deviceStatus = command
                            updateUiByDeviceStatus()
                            if (isEnabledSettingAutoLock) {
                                autoLockTimer.cancel()
                                autoLockTimer.start()
                            }
                            checkAndShowLowBatteryMessage()
                            actionUnlock()
                        }
                    }
                    result.exceptionOrNull()?.let {
                        logE("$TAG::Command performed error: $command. Error: ${it.message}")
                        postError(it)
                    }
                }
            }
            else -> Unit
        }
        // With quick unlock, the status is set right after lock or unlock is called, not inside
        // their callbacks.
        if (isEnabledSettingQuickUnlock) {
            deviceStatus = command
            updateUiByDeviceStatus()
        }
    }

    /**
     * A missing device type falls back to BOX; LockResultHandler maps the raw result to
     * Result<Boolean>.
     */
    private fun lock(function: (result: Result<Boolean>) -> Unit) = deviceManager.lock(
        device?.address.orEmpty(),
        device?.key.orEmpty(),
        device?.type ?: DeviceType.BOX,
        LockResultHandler(function, this)
    )

    /**
     * Same argument fallbacks as lock, with UnlockResultHandler for the unlock result type.
     */
    private fun unlock(function: (result: Result<Boolean>) -> Unit) {
        logI("$TAG::Start unlock device...")
        deviceManager.unlock(
            device?.address.orEmpty(),
            device?.key.orEmpty(),
            device?.type ?: DeviceType.BOX,
            UnlockResultHandler(function, this)
        )
    }

    private fun handleOnChangeLockStateAction(action: OnChangeLockStateAction) {
        // Repeated button states are ignored. UNLOCKED only marks the device OPENED, LOCKED also
        // reports a SIMPLE lock to the server, and other states only rebuild the UI.
        if (action.state != lockButtonViewState) {
            logI("$TAG:: OnChangeLockStateAction: ${action.state}")
            lockButtonViewState = action.state
            when (action.state) {
                LockButtonView.State.UNLOCKED -> deviceStatus = Device.Status.OPENED
                LockButtonView.State.LOCKED -> {
                    deviceStatus = Device.Status.LOCKED
                    actionLock(LockType.SIMPLE)
                }
                else -> Unit
            }
            updateUiByDeviceStatus()
        }
    }

    private fun fetchDevice() {
        // After the device loads, the UI is rebuilt and expiredTimer is restarted from the device
        // timer's unsealedAt.
        getDeviceInfo {
            updateUiByDeviceStatus()
            refreshLockTimer()
        }
    }

    private fun getDeviceInfo(action: (device: Device?) -> Unit) {
        // isLoading wraps the request and is cleared before the result is examined, on success and
        // failure alike.
        change(stateLiveData) { copy(isLoading = true) }
        // Uses the server id once a device is known; before the first load it uses the navigation
        // deviceId.
        val deviceId = device?.remoteId ?: this.deviceId
        getDeviceUseCase.perform(viewModelScope, deviceId) { result ->
            change(stateLiveData) { copy(isLoading = false) }
            if (result.isSuccess) {
                val device = result.getOrThrow()
                this.device = device
                // Any status other than LOCKED, or a null device, counts as UNLOCKED for the
                // button, while deviceStatus falls back to LOCKED when the status is missing.
                lockButtonViewState = if (device?.status == Device.Status.LOCKED) {
                    LockButtonView.State.LOCKED
                } else {
                    LockButtonView.State.UNLOCKED
                }
                deviceStatus = this@DeviceDetailViewModel.device?.status ?: Device.Status.LOCKED
                action(device)
            }
            result.exceptionOrNull()?.let {
                // On FORBIDDEN the device list is asked to refresh and the screen leaves for the
                // home page; the error is posted in every failure case.
                if (ErrorHelper.hasHttpCode(it, HttpCode.FORBIDDEN)) {
                    postEvent(RequestDeviceListUpdateEvent)
                    postEvent(OpenHomePageEvent)
                }
                postError(it)
            }
        }
    }

    private fun notifyTimerEnd() {
        // Pings only for devices with a server id and no scheduleId, so schedule-driven timers are
        // left alone.
        if (!device?.remoteId.isNullOrEmpty()
            && device?.timer?.scheduleId.isNullOrEmpty()
        ) {
            deviceTimerEndPingUseCase.perform(viewModelScope, device?.remoteId.orEmpty()) {
                if (it.isSuccess) {
                    // The response replaces the device, then stopLockTimer clears the countdown
                    // and any chosen duration before the rebuild.
                    device = it.getOrNull()
                    stopLockTimer()
                    updateUiByDeviceStatus()
                }
                it.exceptionOrNull()?.let(::postError)
            }
        }
    }

    private fun connectToDevice(device: Device, onConnected: () -> Unit) {
        logI("$TAG::Start connecting to device...")
        // Without a key nothing connects: the queue is dropped, commands are re-enabled and the UI
        // is rebuilt.
        if (device.key.isNullOrEmpty()) {
            logE("$TAG::Device key is null or empty...")
            clearPendingCommands()
            updateUiByDeviceStatus()
        } else {
            isConnectToOpenState = true
            // Connecting requires Bluetooth and location to be ready; otherwise the queue is
            // dropped. An existing link runs onConnected at once without a new connect.
            if (findDeviceState == FindDeviceState.READY) {
                if (!deviceManager.isConnected(device.address)) {
                    deviceManager.connect(
                        device.address,
                        device.key,
                        device.type ?: DeviceType.UNKNOWN
                    ) { state ->
                        deviceConnectionType = state
                        logI("$TAG::Connecting state: ${state.name}")
                        when (state) {
                            ConnectionType.READY -> {
                                this.isConnectedToDevice = true
                                // Battery info is read over BLE only until it has succeeded once;
                                // a failed read resets hasBatteryInfo, so the next READY tries
                                // again.
                                if (!hasBatteryInfo) getDeviceInfo(device)
                                onConnected()
                            }
                            ConnectionType.DISCONNECTED -> {
                                this.isConnectedToDevice = false
                                updateUiByDeviceStatus()
                                // Commands still queued because no result arrived are replayed
                                // after a reconnect, each status once. Example: [OPENED, OPENED]
                                // replays OPENED once, and performCommand then removes both
                                // copies.
                                commands.distinct().also {
                                    logI("$TAG::Connecting state disconnect and size: ${it.size}")
                                    if (it.isNotEmpty()) connectToDevice(device) {
                                        it.forEach { command -> performCommand(command) }
                                    }
                                }
                            }
                            else -> {
                                this.isConnectedToDevice = false
                                // Only ERROR drops the queue; the other states just rebuild the UI
                                // with the matching connection hint.
                                if (state == ConnectionType.ERROR) {
                                    clearPendingCommands()
                                }
                                updateUiByDeviceStatus()
                            }
                        }

                    }
                } else {
                    onConnected()
                }
            } else {
                clearPendingCommands()
                updateUiByDeviceStatus()
            }
        }
    }

    private fun clearPendingCommands() {
        commands.clear()
        isConnectToOpenState = false
        canPerformDeviceCommand = true
    }

    private fun getConnectionText(): Text {
        // A null or unlisted connection type gives an empty hint.
        return when (deviceConnectionType) {
            ConnectionType.CONNECTING -> ResourceId(R.string.device_detail_search_process)
            ConnectionType.CONNECTED -> ResourceId(R.string.device_detail_connect_process)
            ConnectionType.READY -> ResourceId(R.string.device_detail_connected)
            ConnectionType.NOT_FOUND -> ResourceId(R.string.device_detail_not_found)
            ConnectionType.ERROR -> ResourceId(R.string.device_detail_error_connected)
            else -> Text.String("")
        }
    }

    /**
     * BLE info read: the voltage decides low battery through deviceManager (0 when missing), the
     * result is synced to the server as settings, and a low-battery warning is posted when needed.
     */
    private fun getDeviceInfo(device: Device) {
        deviceManager.info(
            mac = device.address,
            key = device.key.orEmpty(),
            type = device.type ?: DeviceType.BOX
        ) { result ->
            if (result.isSuccess) {
                val infoResult = result.getOrNull()
                hasBatteryInfo = true
                isLowBattery =
                    deviceManager.isLowBattery(infoResult?.voltage.orZero())
                infoResult?.let(::syncDeviceSettings)
                checkAndShowLowBatteryMessage()
            }
            if (result.isFailure) {
                hasBatteryInfo = false
                updateUiByDeviceStatus()
            }
        }
    }

    private fun checkAndShowLowBatteryMessage() {
        if (isLowBattery) {
            postEvent(
                ShowLowBatteryEvent(
                    ResourceId(
                        R.string.device_detail_battery_power_is_low
                    )
                )
            )
        }
    }

    /**
     * Rebuilds the full view state from the fields. With findDeviceState not READY, the Bluetooth
     * or location state wins. When READY, a connection in progress comes first, then a started
     * timer, then deviceStatus. The TIMER and SCHEDULE tabs then force DEFAULT, and an active
     * timer lock finally forces PRESS_TO_PROGRESS.
     */
    private fun updateUiByDeviceStatus() {
        var isEnableTimerOnLock = false
        var isVisibleSelectTab = false
        // Users whose access cannot set timers are forced back to the SIMPLE tab.
        if (device?.access?.canSetTimer.isFalse()) {
            selectedTab = LockType.SIMPLE
        }
        if (selectedLockTime != DEFAULT_SELECTED_TIME) {
            isEnableTimerOnLock = true
        }
        val isTimerLockActive = if (selectedLockTime == DEFAULT_SELECTED_TIME) {
            // Active when a duration is chosen, or on the SCHEDULE tab with a non-empty schedule
            // week.
            !(schedule?.week.isNullOrEmpty() || selectedTab != LockType.SCHEDULE)
        } else true
        val hasActiveSchedule = !device?.timer?.scheduleId.isNullOrEmpty()
        var hintText: Text = getConnectionText()
        var titleText: Text = Text.String("")
        var lockState = LockButtonView.State.DEFAULT
        // A non-empty unsealedAt means a lock timer is running on the device.
        val isStartedTimer = !device?.timer?.unsealedAt.isNullOrEmpty()
        if (findDeviceState == FindDeviceState.READY) {
            // NOT_FOUND is excluded so a failed search falls through to the out-of-network texts.
            if (isConnectToOpenState
                && deviceConnectionType != ConnectionType.NOT_FOUND
            ) {
                lockState = LockButtonView.State.CONNECTING
                hintText = ResourceId(R.string.device_detail_connect_process)
            } else if (isStartedTimer) {
                titleText = ResourceId(R.string.device_detail_button_locked)
                // With a key, the user can still unlock during the timer, and its time is shown
                // only if the access may set timers; without a key the button waits in PROGRESS.
                if (!device?.key.isNullOrEmpty()) {
                    isEnableTimerOnLock =
                        device?.access?.canSetTimer.isTrue()
                    lockState = LockButtonView.State.LOCKED
                    hintText = ResourceId(R.string.device_detail_button_press_to_unlock)
                } else {
                    lockState = LockButtonView.State.PROGRESS
                    hintText = ResourceId(R.string.device_detail_wait_timer_finish)
                }
            } else {
                when (deviceStatus) {
                    Device.Status.LOCKED -> {
                        when {
                            deviceConnectionType == ConnectionType.NOT_FOUND -> {
                                titleText = ResourceId(R.string.device_detail_out_of_network_area)
                                hintText = ResourceId(R.string.find_device_state_not_found)
                            }
                            // An owner or any online user sees LOCKED, but a missing key or
                            // unlockType NONE falls back to DEFAULT with an access-denied hint
                            // when online or a need-internet hint when offline.
                            device?.access?.role == Role.OWNER || hasInternetConnection -> {
                                lockState = LockButtonView.State.LOCKED
                                titleText = getButtonTitle(lockState)
                                hintText = if (device?.key.isNullOrEmpty()
                                    || device?.access?.unlockType == Access.UnlockType.NONE
                                ) {
                                    lockState = LockButtonView.State.DEFAULT
                                    if (hasInternetConnection) {
                                        ResourceId(R.string.device_detail_button_access_denied)
                                    } else {
                                        ResourceId(R.string.device_detail_button_need_internet)
                                    }
                                } else {
                                    ResourceId(
                                        if (isEnabledSettingQuickUnlock) {
                                            R.string.device_detail_button_click_to_unlock
                                        } else {
                                            R.string.device_detail_button_press_to_unlock
                                        }
                                    )
                                }
                            }
                            else -> {
                                lockState = LockButtonView.State.DEFAULT
                                hintText = ResourceId(R.string.device_detail_button_need_internet)
                            }
                        }
                    }
                    Device.Status.OPENED -> {
                        // With auto-lock on, the hint stays the connection text, since the device
                        // relocks by itself.
                        if (!isEnabledSettingAutoLock) {
                            hintText = ResourceId(
                                if (isEnabledSettingQuickUnlock) {
                                    R.string.device_detail_click_to_lock
                                } else {
                                    R.string.device_detail_press_to_lock
                                }
                            )
                        }
                        lockState = LockButtonView.State.UNLOCKED
                        titleText = getButtonTitle(lockState)
                    }
                    else -> Unit
                }
                if (selectedTab == LockType.TIMER || selectedTab == LockType.SCHEDULE) {
                    lockState = LockButtonView.State.DEFAULT
                }
            }
            // Overrides every READY branch, including CONNECTING. Example: after 1 d 2 h 3 min is
            // picked, selectedLockTime is 93,780,000 and the button turns PRESS_TO_PROGRESS.
            if (isTimerLockActive) {
                lockState = LockButtonView.State.PRESS_TO_PROGRESS
                hintText = ResourceId(R.string.device_detail_button_press_to_timer_lock)
            }
        } else if (findDeviceState == FindDeviceState.BLUETOOTH_DISABLED) {
            lockState = LockButtonView.State.DISABLED_BLUETOOTH
            titleText = ResourceId(R.string.device_detail_button_bluetooth_is_disabled)
            hintText = ResourceId(R.string.device_detail_button_bluetooth_turn_on_setting)
        } else {
            lockState = LockButtonView.State.DISABLED_LOCATION
            titleText = ResourceId(R.string.device_detail_button_location_is_disabled)
            hintText = ResourceId(R.string.device_detail_button_turn_on_location)
        }
        if (lockState != LockButtonView.State.PROGRESS
            && findDeviceState == FindDeviceState.READY
        ) {
            // Tabs are offered only when the access may set both timers and schedules, no schedule
            // is active, and the button is not in PROGRESS; a started timer hides them again in
            // the copy below.
            if (device?.access?.canSetTimer.orFalse().isTrue()
                && device?.access?.canSetSchedule.orFalse().isTrue()
                && !hasActiveSchedule
            ) {
                isVisibleSelectTab = true
            }
        }
        // Derived fields: isVisibleLockTime is true for PROGRESS, a chosen or allowed timer, or a
        // started timer; the action buttons are disabled while connecting or while the button is
        // held; tick timing is enabled only without quick unlock.
        change(stateLiveData) {
            copy(
                deviceName = Text.String(this@DeviceDetailViewModel.device?.name.orEmpty()),
                deviceState = lockState,
                deviceHint = hintText,
                deviceTitle = titleText,
                lockType = this@DeviceDetailViewModel.selectedTab,
                isVisibleTabs = isVisibleSelectTab && !isStartedTimer,
                isVisibleTabSchedule = settingManager.isEnableSchedule.value.orFalse(),
                expiredLockTime = if (expiredTimeInMillis != 0L) {
                    // A running countdown takes priority over the chosen duration.
                    expiredTimeInMillis
                } else {
                    selectedLockTime
                },
                progressLockTime = this.progress(
                    expiredTimeInMillis,
                    this@DeviceDetailViewModel.device?.timer?.duration.orZero()
                ),
                isVisibleLockTime = lockState == LockButtonView.State.PROGRESS
                        || isEnableTimerOnLock
                        || isStartedTimer,
                isEnableActionButtons = deviceConnectionType != ConnectionType.CONNECTING
                        && !isButtonPressed,
                isSelfControlLock = this@DeviceDetailViewModel.isSelfControl,
                isVisibleBattery = true,
                batteryIconResId = getBatteryIcon(),
                buttonActionText = getButtonActionText(),
                isVisibleScheduleButton = hasActiveSchedule,
                isEnableAutoLock = isEnabledSettingAutoLock,
                isEnableTickTimer = !isEnabledSettingQuickUnlock,
                connectedUser = getConnectedUser(),
                debugDevice = this@DeviceDetailViewModel.device
            )
        }
    }

    private fun getConnectedUser(): User? {
        // While the own link is READY, the connected user is the current user; otherwise it is
        // whoever the server reports as connected.
        return if (deviceConnectionType == ConnectionType.READY) {
            currentUser
        } else {
            device?.connected?.user
        }
    }

    private fun getButtonTitle(lockState: LockButtonView.State): Text {
        return ResourceId(
            if (lockState == LockButtonView.State.LOCKED) {
                R.string.device_detail_button_locked
            } else {
                R.string.device_detail_unlocked
            }
        )
    }

    private fun getButtonActionText(): Text {
        return ResourceId(
            when (selectedTab) {
                // SIMPLE and TIMER share the set-timer text; SCHEDULE switches between edit and
                // set depending on whether a schedule week exists.
                LockType.SIMPLE -> R.string.device_detail_set_timer
                LockType.TIMER -> R.string.device_detail_set_timer
                LockType.SCHEDULE -> {
                    if (!schedule?.week.isNullOrEmpty()) {
                        R.string.device_detail_edit_schedule
                    } else {
                        R.string.device_detail_set_schedule
                    }
                }
            }
        )
    }

    private fun getBatteryIcon(): Int {
        // Shows no-info until a BLE info read has succeeded.
        return if (hasBatteryInfo) {
            if (isLowBattery) {
                R.drawable.ic_battery_low
            } else {
                R.drawable.ic_battery_normal
            }
        } else {
            R.drawable.ic_battery_no_info
        }
    }

    private fun refreshLockTimer() {
        // stopLockTimer also resets selectedLockTime, so each device fetch clears a duration
        // picked in the dialog but not yet sent.
        stopLockTimer()
        expiredTimer = createLockTimer(device?.timer?.unsealedAt)
        expiredTimer?.start()
    }

    private fun createLockTimer(time: String?): CountDownTimer? {
        return if (!time.isNullOrEmpty()) {
            val timeInMillis = WeekViewUtil.now().timeInMillis
            // Length is unsealedAt minus now. Example: 90 s ahead gives 90,000 ms ticking every
            // 1,000 ms. A time already past gives a non-positive length, which CountDownTimer
            // finishes at once, calling notifyTimerEnd.
            object : CountDownTimer(time.toDate().time - timeInMillis, TIMER_INTERVAL) {

                override fun onTick(millisUntilFinished: Long) {
                    expiredTimeInMillis = millisUntilFinished
                    // Each tick rebuilds the full state so the progress and remaining time update.
                    updateUiByDeviceStatus()
                    logI("$TAG::Timer is running. Time to finish: $millisUntilFinished")
                }

                override fun onFinish() {
                    notifyTimerEnd()
                    logI("$TAG::Timer is finished.")
                }

            }
        } else {
            logE("$TAG::Lock time is null or empty")
            null
        }
    }

    private fun stopLockTimer() {
        // Resets both timer values along with cancelling, so expiredLockTime shows 0 until a new
        // duration is picked.
        selectedLockTime = DEFAULT_SELECTED_TIME
        expiredTimeInMillis = 0L
        expiredTimer?.cancel()
        expiredTimer = null
    }

    private fun actionLock(type: LockType) {
        // A SCHEDULE lock needs auto-lock, so with it off the settings open at AUTO_LOCK with a
        // message and no lock is sent.
        if (type == LockType.SCHEDULE && !isEnabledSettingAutoLock) {
            postEvent(
                ShowDeviceSettingsDialogEvent(
                    device?.remoteId.orEmpty(),
                    Setting.Type.AUTO_LOCK
                )
            )
            postMessage(ResourceId(R.string.device_detail_message_first_autolock_enable))
        } else {
            // Needs a server id. Duration is sent only for TIMER and self-control only for TIMER
            // or SCHEDULE; both are null for SIMPLE.
            if (device?.remoteId.orEmpty().isNotEmpty()) {
                change(stateLiveData) { copy(isLoading = true) }
                lockDeviceUseCase.perform(
                    scope = viewModelScope,
                    deviceId = device?.remoteId.orEmpty(),
                    duration = if (type == LockType.TIMER) selectedLockTime else null,
                    isSelfControl = if (type == LockType.TIMER
                        || type == LockType.SCHEDULE
                    ) isSelfControl else null,
                    type = type
                ) { result ->
                    change(stateLiveData) { copy(isLoading = false) }
                    if (result.isSuccess) {
                        // After a TIMER or SCHEDULE lock, the device is refetched to pick up the
                        // new timer and the tab returns to SIMPLE.
                        if (type != LockType.SIMPLE) {
                            fetchDevice()
                            selectedTab = LockType.SIMPLE
                        }
                    }
                    result.exceptionOrNull()?.let(::postError)
                }
            }
        }
    }

    private fun actionUnlock() {
        if (device?.remoteId.orEmpty().isNotEmpty()) {
            // A running countdown also triggers the timer-end ping. On success the response
            // replaces the device, the UI is rebuilt only for unlockType NONE, and with auto-lock
            // on a SIMPLE lock is reported right away.
            unlockDeviceUseCase.perform(
                scope = viewModelScope,
                deviceId = device?.remoteId.orEmpty()
            ) { result ->
                if (expiredTimeInMillis != 0L) {
                    notifyTimerEnd()
                }
                if (result.isSuccess) {
                    device = result.getOrNull()
                    if (device?.access?.unlockType == Access.UnlockType.NONE) {
                        updateUiByDeviceStatus()
                    }

                    if (isEnabledSettingAutoLock) {
                        actionLock(LockType.SIMPLE)
                    }
                }
                result.exceptionOrNull()?.let(::postError)
            }
        }
    }

    private fun fetchSchedule() {
        // Loads by the navigation deviceId, not remoteId; the UI is rebuilt only when the SCHEDULE
        // tab uses the result.
        getScheduleDeviceUseCase.perform(viewModelScope, deviceId) { result ->
            if (result.isSuccess) {
                schedule = result.getOrNull()
                if (selectedTab == LockType.SCHEDULE) {
                    updateUiByDeviceStatus()
                }
            }
            result.exceptionOrNull()?.let(::postError)
        }
    }

    private fun fetchSettings() {
        getDeviceSettingsUseCase.perform(viewModelScope, deviceId) { result ->
            if (result.isSuccess) {
                settings = result.getOrThrow()
                // A missing AUTO_LOCK entry counts as enabled and a missing QUICK_UNLOCK entry as
                // disabled; with auto-lock on, the device is assumed LOCKED.
                isEnabledSettingAutoLock = settings.firstOrNull {
                    it.id == Setting.Type.AUTO_LOCK.key
                }?.value.orTrue()
                isEnabledSettingQuickUnlock = settings.firstOrNull {
                    it.id == Setting.Type.QUICK_UNLOCK.key
                }?.value.isTrue().orFalse()
                if (isEnabledSettingAutoLock) {
                    deviceStatus = Device.Status.LOCKED
                    lockButtonViewState = LockButtonView.State.LOCKED
                }
                updateUiByDeviceStatus()
            }
            result.exceptionOrNull()?.let(::postError)
        }
    }

    private fun syncDeviceSettings(infoResult: LockBoxInfoResult) {
        // Pushes the BLE info result to the server for this deviceId; success is only logged.
        syncDeviceSettingUseCase.perform(viewModelScope, deviceId, infoResult) { result ->
            if (result.isSuccess) {
                logI("$TAG::Success sync device settings.")
            }
            result.exceptionOrNull()?.let(::postError)
        }
    }

    private fun isAuthorized(): Boolean {
        // A failed or null check counts as not signed in.
        return checkUserAuthenticatedUseCase.perform().getOrNull() ?: false
    }

    private fun fetchCurrentUser() {
        getCurrentUserUseCase.perform(viewModelScope) { result ->
            if (result.isSuccess) {
                currentUser = result.getOrNull()
            }
            result.exceptionOrNull()?.let(::postError)
        }
    }

    /**
     * Hilt assisted factory: the SavedStateHandle and the deviceId are supplied at creation, and
     * the use cases and managers are injected.
     */
    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<DeviceDetailViewModel> {
        fun create(
            savedStateHandle: SavedStateHandle,
            @Assisted deviceId: String
        ): DeviceDetailViewModel
    }

}
