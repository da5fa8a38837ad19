package com.obnorix.presentation.feature.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnorix.domain.controller.device.ConnectionType
import com.obnorix.domain.controller.device.DeviceManager
import com.obnorix.domain.store.AuthSessionStore
import com.obnorix.domain.usecase.device.DeviceConnectPingUseCase
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.logI
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * ViewModel representing the application run scenario [MainActivity].
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    private val authSessionStore: AuthSessionStore,
    private val pingUseCase: DeviceConnectPingUseCase,
    private val deviceManager: DeviceManager,
) : BaseViewModel<MainViewState, MainViewEvent, MainViewAction>(stateHandle) {

    /** Private instance of a task that will check and disconnect device. */
    private var disconnectTask: Timer? = null
    /** Private instance of a task that will periodically perform [performPeriodicActiveDevicePing]. */
    private var pingTask: Timer? = null

    /** Tag for logs */
    private val TAG = "MainViewModel"

    /**
     * Runs once per ViewModel, not on every view start.
     */
    init {
        checkAndShowIntro()
        setupReceiveDeviceConnect()
    }

    /** Called when View are create and ready to work. */
    override fun onViewActive() {
        super.onViewActive()
        // The pending disconnect is cancelled first so that a quick return keeps devices
        // connected; pinging then resumes.
        stopDisconnectDevices()
        startPeriodicTask()
    }

    /** Called when View are invisible and pause work. */
    override fun onViewStop() {
        super.onViewStop()
        // Leaving the view schedules a disconnect and stops pinging; onViewActive reverses both
        // steps.
        startDisconnectDevices()
        stopPeriodicTask()
    }

    override fun onViewAction(action: MainViewAction) {
    }

    /**
     * Starts [OpenMenuEvent] from UI.
     */
    fun openMenu() {
        postEvent(OpenMenuEvent)
    }

    /**
     * Starts [CloseMenuEvent] from UI.
     */
    fun closeMenu() {
        postEvent(CloseMenuEvent)
    }

    /**
     * Periodic ping active connected device.
     */
    private fun performPeriodicActiveDevicePing() {
        // Runs on the Timer thread, not the main thread; every connected mac is pinged as
        // connected.
        deviceManager.connectedAll().forEach { mac ->
            performDevicePing(mac, true)
        }
    }

    /**
     * Pings the connection state of the device with [mac].
     *
     * @param mac of device for [pingUseCase]
     * @param isConnect whether the device is connected
     */
    private fun performDevicePing(mac: String, isConnect: Boolean) {
        logI("$TAG:: Start ping connection devices...")

        pingUseCase.perform(
            scope = viewModelScope,
            mac = mac,
            isConnected = isConnect,
            resultBlock = { logI("$TAG:: Finished ping connection devices...") }
        )
    }

    /**
     * If user first time enter to application start [StartIntroEvent].
     */
    private fun checkAndShowIntro() {
        if (!authSessionStore.isShowedIntro) {
            // The flag is stored before the event is posted, so later launches skip the intro.
            authSessionStore.isShowedIntro = true
            postEvent(StartIntroEvent)
        }
    }

    /**
     * Runs [performPeriodicActiveDevicePing] every minute.
     */
    private fun startPeriodicTask() {
        logI("$TAG:: Start periodic ping task.")

        // Each call creates a new Timer and overwrites the reference, so every start must be
        // paired with stopPeriodicTask or the old timer keeps running.
        pingTask = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() = performPeriodicActiveDevicePing()
            }, 0L, TimeUnit.MINUTES.toMillis(1))
        }
    }

    /**
     * Stop periodic ping task.
     */
    private fun stopPeriodicTask() {
        logI("$TAG:: Stop periodic ping task.")

        // Cancel drops future runs, but a run already in progress still finishes.
        pingTask?.cancel()
        pingTask = null
    }

    /**
     * Starts [disconnectTask] after 10 seconds, repeating every 3 seconds.
     *
     * [disconnectTask] called [DeviceManager.checkAndDisconnectAll] while devices are connected.
     */
    @Synchronized
    private fun startDisconnectDevices() {
        logI("$TAG:: Start disconnect task.")

        // The first check comes after 10 000 ms, then one every 3 000 ms.
        disconnectTask = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    logI("$TAG:: Check and disconnect device.")
                    if (deviceManager.connectedAll().isNotEmpty()) {
                        deviceManager.checkAndDisconnectAll()
                    } else {
                        // With no devices left, the task cancels its own timer from inside run.
                        synchronized(this@MainViewModel) {
                            it.cancel()
                            if (disconnectTask === it) disconnectTask = null
                        }
                    }
                }
            }, TimeUnit.SECONDS.toMillis(10), TimeUnit.SECONDS.toMillis(3))
        }
    }

    /**
     * Stop disconnect task.
     */
    @Synchronized
    private fun stopDisconnectDevices() {
        logI("$TAG:: Stop disconnect task.")

        disconnectTask?.cancel()
        disconnectTask = null
    }

    /**
     * Receive data from [DeviceManager] listener about connect or disconnect device.
     */
    private fun setupReceiveDeviceConnect() {
        // Only READY and DISCONNECTED trigger a ping; other connection types are only logged.
        deviceManager.addDeviceConnectListener { mac: String, type: ConnectionType ->
            logI("$TAG:: Receive device type: $mac state: ${type.name}")

            if (type == ConnectionType.READY) {
                performDevicePing(mac = mac, isConnect = true)
                logI("$TAG:: Receive device connected: $mac")
            }

            if (type == ConnectionType.DISCONNECTED) {
                performDevicePing(mac = mac, isConnect = false)
                logI("$TAG:: Receive device disconnected: $mac")
            }
        }
    }
}
