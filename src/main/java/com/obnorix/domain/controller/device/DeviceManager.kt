/*
 * Manages Bluetooth sessions to lock boxes and sends them commands such as lock, unlock, info and
 * key changes, reporting results through callbacks. Connecting creates a session for the mac if
 * none is connected, stores it with its DeviceType, and routes the session's connection events
 * through one shared listener to the caller and to every registered global callback. Each command
 * goes through perform, which connects on demand and marks the mac as busy until a response or
 * failure arrives. The per-mac maps share keys and are cleared together on disconnect, while a
 * single main-thread timer reports NOT_FOUND for a device that never connects.
 */
package com.obnorix.domain.controller.device

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import com.obnorix.domain.controller.device.command.BooleanResult
import com.obnorix.domain.controller.device.command.Box1Commands
import com.obnorix.domain.controller.device.command.BoxCommands
import com.obnorix.domain.controller.device.command.LockBoxInfoResult
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.presentation.base.isTrue
import com.obnorix.presentation.base.logE
import com.obnorix.presentation.base.logI
import com.soltavex.support.ble.BleModuleHelper
import com.soltavex.support.ble.core.ICommand
import com.soltavex.support.ble.core.IResp
import com.soltavex.support.ble.core.ISessionCall
import com.soltavex.support.ble.core.SessionCallback
import com.soltavex.support.ble.exception.CommandException
import com.soltavex.support.ble.protocol.Command
import com.soltavex.support.ble.protocol.base.HJUpgradeCommand
import com.soltavex.support.ble.protocol.base.LogCommand
import com.soltavex.support.ble.protocol.base.TransmissionCommand
import com.soltavex.support.ble.protocol.box.model.BoxLockResult
import com.soltavex.support.ble.protocol.box.model.BoxUnlockResult
import com.soltavex.support.ble.rover.CommandManager
import com.soltavex.support.ble.rover.ProtocolRetrofit
import com.soltavex.support.ble.rover.factory.CommandFactory
import com.soltavex.support.ble.rover.factory.HJUpgradeCommandFactory
import com.soltavex.support.ble.rover.factory.LogCommandFactory
import com.soltavex.support.ble.rover.factory.TransmissionCommandFactory
import com.soltavex.support.ble.session.BaseBuilder
import com.soltavex.support.ble.session.BaseSession
import com.soltavex.support.ble.session.SimpleSessionListener
import com.soltavex.support.ble.session.sub.BoxSession
import com.soltavex.support.ble.session.sub.ScooterSession
import javax.inject.Inject

class DeviceManager @Inject constructor(private val settingManager: DeviceSettingsManager) :
    SimpleSessionListener() {

    companion object {
        /**
         * Forwards the application to BleModuleHelper.init.
         */
        fun init(application: Application) {
            BleModuleHelper.init(application)
        }
    }

    private var findDeviceTimeoutTask: Runnable? = null
    private var session: BaseSession? = null
    /**
     * Keyed by each session's mac; holds the session and the DeviceType it was built with, which
     * later calls use as their default type.
     */
    private val deviceSessionMap: MutableMap<String, Pair<BaseSession, DeviceType>> = mutableMapOf()
    /**
     * Only one listener exists for the whole manager: each connect call overwrites it, so events
     * from any session are tagged with the mac of the latest connect.
     */
    private var sessionListener: (ConnectionType) -> Unit = {}
    /**
     * Last ConnectionType reported per mac, written only by sessionListener.
     */
    private var sessionConnectionMap: MutableMap<String, ConnectionType> = mutableMapOf()
    /**
     * Holds the command in flight per mac from perform until its callback fires; canDisconnect
     * treats a present entry as busy.
     */
    private var sessionCommandMap: MutableMap<String, Any> = mutableMapOf()
    private val findDeviceHandler = Handler(Looper.getMainLooper())
    private var callbackList: MutableList<(String, ConnectionType) -> Unit> = mutableListOf()

    fun addDeviceConnectListener(callback: (String, ConnectionType) -> Unit) {
        // contains uses lambda equality, so only passing the same instance twice is skipped.
        if (!callbackList.contains(callback)) {
            callbackList.add(callback)
        }
    }

    fun onClear() {
        if (findDeviceTimeoutTask != null) {
            findDeviceHandler.removeCallbacks(findDeviceTimeoutTask!!)
        }
    }

    /**
     * Compares against the configured threshold, falling back to 2850 when none is set: 2849 is
     * low, 2850 is not.
     */
    fun isLowBattery(voltage: Int) = voltage < (settingManager.lowBatteryVoltage.value ?: 2850)

    fun isConnected(mac: String): Boolean {
        val connection = sessionConnectionMap[mac]
        // A stored READY counts as connected without asking the session; otherwise the session is
        // looked up and asked, which also replaces the shared session field.
        return if (connection != null && connection == ConnectionType.READY) {
            true
        } else {
            session = getSession(mac)
            isTrue(session?.isConnect())
        }
    }

    private fun canDisconnect(mac: String): Boolean {
        val active = sessionConnectionMap[mac] == ConnectionType.READY || isConnected(mac)
        val pending = sessionCommandMap.containsKey(mac)
        logI("DeviceManager:: canDisconnect($mac)  active = $active  performing = $pending")
        // Example: READY with no pending command gives true, while READY during an unfinished
        // unlock gives false.
        return active && !pending
    }

    fun connect(mac: String, key: String, type: DeviceType, listener: (ConnectionType) -> Unit) {
        // Wraps the caller's listener so every state goes to the global callbacks first, then the
        // caller, and is then stored as the mac's last state.
        sessionListener = {
            callbackList.forEach { callback ->
                callback.invoke(mac, it)
            }
            listener.invoke(it)
            sessionConnectionMap[mac] = it
        }
        session = getSession(mac)
        // The caller hears CONNECTING directly, without the global callbacks or the stored state.
        listener.invoke(ConnectionType.CONNECTING)
        if (!isConnected(mac)) {
            createConnection(mac, key, type)
        } else {
            // For an already connected mac, the stored state is replayed through the wrapper, or
            // CONNECTING if none was recorded yet.
            sessionListener.invoke(sessionConnectionMap[mac] ?: ConnectionType.CONNECTING)
        }
        session?.setListener(this)
        logI("DeviceManager:: connect to device $mac and type: $type")
    }

    fun disconnect(mac: String) {
        val session = getSession(mac)
        session?.disConnect()
        // removeSession drops the mac from all three maps and cancels the find-device timer.
        session?.let { removeSession(it) }
    }

    fun reconnect(mac: String, key: String, listener: (ConnectionType) -> Unit) {
        // The type is read before disconnect, because disconnect removes the map entry and a later
        // lookup would give UNKNOWN.
        val type = getSessionDeviceType(mac)
        disconnect(mac)
        connect(mac = mac, key = key, type = type, listener = listener)
    }

    fun disconnectAll() {
        try {
            // Iterates over a copy of the keys, since disconnect removes entries from the map
            // during the loop.
            for (mac in deviceSessionMap.keys.toList()) {
                disconnect(mac)
            }
        } catch (e: Exception) {
            logE("Error disconnect", e)
        }
    }

    fun checkAndDisconnectAll() {
        try {
            // Only sessions that are active and have no command in flight are closed; busy or
            // inactive ones stay in the map.
            for (mac in deviceSessionMap.keys.toList()) {
                if (canDisconnect(mac)) {
                    disconnect(mac)
                }
            }
        } catch (e: Exception) {
            logE("Error disconnect", e)
        }
    }

    fun connectedAll(): List<String> {
        return deviceSessionMap.entries.map { it.key }.map { mac ->
            mac
        }.filter { isConnected(it) }
    }

    fun changeKey(
        mac: String,
        key: String,
        type: DeviceType = getSessionDeviceType(mac),
        callback: (Result<BooleanResult>) -> Unit
    ) {
        // The type defaults to the stored session type, so a mac with no session resolves to
        // UNKNOWN and takes the else branch.
        when (type) {
            DeviceType.BOX_1 -> perform(
                mac, key, type,
                getDeviceProtocol().create(Box1Commands::class.java)
                    .modifyDeviceKey(key.toByteArray()), callback
            )

            else -> {
                perform(
                    mac, key, type,
                    getDeviceProtocol().create(BoxCommands::class.java)
                        .modifyDeviceKey(key = key),
                    {
                        // Other types get a modify result that is converted into a BooleanResult
                        // from isModifySuccess, and a failure passes through unchanged.
                        callback.invoke(it.map { result ->
                            BooleanResult(
                                result.isModifySuccess()
                            )
                        })
                    })
            }

        }
    }

    fun lock(
        mac: String,
        key: String, type: DeviceType = getSessionDeviceType(mac), callback: (Result<BoxLockResult>) -> Unit
    ) = perform(
        mac, key, type, CommandManager.getBoxCommand().lock(1, 0, timestamp(), 0), callback
    )

    fun unlock(
        mac: String, key: String, type: DeviceType = getSessionDeviceType(mac), callback: (Result<BoxUnlockResult>) -> Unit
    ) {
        perform(
            mac,
            key,
            type,
            CommandManager.getBoxCommand().unlock(1, 0, timestamp(), 0),
            callback
        )

    }

    fun info(
        mac: String,
        key: String,
        type: DeviceType = getSessionDeviceType(mac),
        callback: (Result<LockBoxInfoResult>) -> Unit
    ) {
        when (type) {
            DeviceType.BOX_1 -> perform(
                mac, key, type,
                getDeviceProtocol().create(Box1Commands::class.java).getInfo(
                    3
                ), callback
            )

            DeviceType.BOX -> perform(
                mac, key, type, CommandManager.getBoxCommand().getLockInfo(),
                { result ->
                    val voltage = result.getOrNull()?.voltage ?: 2851
                    callback.invoke(
                        result.map {
                            // Sound and auto-lock flags are fixed values here, not read from the
                            // device.
                            LockBoxInfoResult(
                                voltage = voltage,
                                isEnableSounds = false,
                                isEnableAutoLock = true,
                            )
                        }
                    )
                }
            )

            else -> notSupportCommand()
        }
    }

    fun addTimerEvent(
        mac: String, key: String, type: DeviceType = getSessionDeviceType(mac),
        mode: Device.Status, callback: (Result<BooleanResult>) -> Unit
    ) {
        when (type) {
            DeviceType.BOX_1 -> {
            }

            else -> notSupportCommand()
        }
    }

    fun setEnableSounds(
        mac: String, key: String, isEnable: Boolean, type: DeviceType = getSessionDeviceType(mac),
        callback: (Result<BooleanResult>) -> Unit
    ) {
        when (type) {
            DeviceType.BOX_1 -> {
                // Sends 1 to enable sounds and 0 to disable them.
                perform(
                    mac, key, type,
                    getDeviceProtocol().create(Box1Commands::class.java)
                        .setEnableSounds(if (isEnable) 1 else 0), callback
                )
            }

            else -> notSupportCommand()
        }
    }

    fun setEnableAutoLock(
        mac: String, key: String, isEnable: Boolean, type: DeviceType = getSessionDeviceType(mac),
        callback: (Result<BooleanResult>) -> Unit
    ) {
        when (type) {
            DeviceType.BOX_1 -> {
                // This sends 1 to turn auto-lock on and 0 to turn it off.
                perform(
                    mac, key, type,
                    getDeviceProtocol().create(Box1Commands::class.java)
                        .setEnableAutoLock(if (isEnable) 1 else 0), callback
                )
            }

            else -> notSupportCommand()
        }
    }

    fun setupLowBatteryOpen(mac: String, callback: (Result<BooleanResult>) -> Unit) {
        setupLowUnlockConfig(mac, 1, callback)
    }

    fun setupLowBatteryClose(mac: String, callback: (Result<BooleanResult>) -> Unit) {
        setupLowUnlockConfig(mac, 0, callback)
    }

    private fun setupLowUnlockConfig(mac: String, key: Int, callback: (Result<BooleanResult>) -> Unit) {

    }

    /**
     * Any command from lock, unlock, info or settings passes through here, so the busy marking and
     * connect-on-demand apply to all of them.
     */
    private fun <T> perform(
        mac: String,
        key: String,
        type: DeviceType,
        command: ICommand<T>,
        callback: (Result<T>) -> Unit
    ) {
        logI("Perform command: ${command.cmd}")
        // Marks the mac busy before sending, so checkAndDisconnectAll will not close this session
        // mid-command.
        sessionCommandMap[mac] = command
        session = getSession(mac)
        if (!isConnected(mac)) {
            // createConnection replaces the shared session field, so the call below goes to the
            // newly created session.
            createConnection(mac, key, type)
        }
        // Retry count and timeout are set on the call before it is queued, and the result comes
        // back through the callback object.
        session?.call(command)?.retry(1)?.timeout(500)
            ?.enqueue(object : SessionCallback<T> {
                override fun onFailure(call: ISessionCall<T>, tr: Throwable) {
                    // The busy mark is cleared on failure too, so a failed command does not block
                    // later disconnects.
                    sessionCommandMap.remove(mac)
                    if (tr is CommandException) {
                        logE("Command response is timeout = tr")
                    }
                    callback.invoke(Result.failure<T>(tr))
                    logE("Command response: ${tr.message}")
                }

                override fun onSuccess(call: ISessionCall<T>, data: IResp<T>) {
                    sessionCommandMap.remove(mac)

                    data.result?.let { result ->
                        callback.invoke(Result.success(result))
                    }

                    logI("Command response: ${data.result}")

                }
            })
    }


    private fun createSession(mac: String, key: String, type: DeviceType): BaseSession {
        val builder: BaseBuilder<*> = when (type) {
            // BOX_1 and every type other than BOX use the scooter session builder; only BOX gets a
            // box session.
            DeviceType.BOX_1 -> {
                ScooterSession.Builder()
            }

            DeviceType.BOX -> BoxSession.Builder()
            else -> ScooterSession.Builder()
        }
        // updateKey falls back to the device key, and the key type falls back to BOX's default,
        // then to an empty string.
        return builder
            .address(mac)
            .deviceKey(key)
            .updateKey(type.updateKey ?: key)
            .deviceType(
                type.defaultKeyType ?: DeviceType.BOX.defaultKeyType ?: ""
            )
            .build()
    }

    private fun createConnection(
        mac: String, key: String,
        type: DeviceType
    ) {
        try {
            session = createSession(mac, key, type)
            session?.connect()
            // Registering the session also starts the find-device timer for its mac.
            session?.let { addSession(it, type) }
            session?.setListener(this)
        } catch (e: Exception) {
            // Any exception from building or connecting is only logged.
            logE("Error message: ${e.message}")
        }
    }

    /**
     * A new ProtocolRetrofit with the same four command factories is built on every call that
     * needs the Box1 or Box command interface.
     */
    private fun getDeviceProtocol() = ProtocolRetrofit.Builder()
        .addCommandFactory(Command::class.java, CommandFactory())
        .addCommandFactory(TransmissionCommand::class.java, TransmissionCommandFactory())
        .addCommandFactory(LogCommand::class.java, LogCommandFactory())
        .addCommandFactory(HJUpgradeCommand::class.java, HJUpgradeCommandFactory())
        .build()

    private fun addSession(session: BaseSession, type: DeviceType) {
        // Restarting the timer here means only the most recently added session is watched for
        // NOT_FOUND.
        findDeviceTimeoutTimer(session.mac)
        deviceSessionMap[session.mac] = Pair(session, type)
    }

    private fun removeSession(session: BaseSession) {
        deviceSessionMap.remove(session.mac)
        sessionConnectionMap.remove(session.mac)
        sessionCommandMap.remove(session.mac)
        cancelFindDeviceTimer()
    }

    private fun getSession(mac: String) = deviceSessionMap[mac]?.first
    private fun getSessionDeviceType(mac: String) =
        deviceSessionMap[mac]?.second ?: DeviceType.UNKNOWN

    override fun onConnecting() {
        // These callbacks come from whichever session has this manager as its listener, and all of
        // them go through the one shared listener.
        sessionListener.invoke(ConnectionType.CONNECTING)
        logI("onConnecting")
    }

    override fun onConnected() {
        sessionListener.invoke(ConnectionType.CONNECTED)
        // A successful connection stops the pending NOT_FOUND report.
        cancelFindDeviceTimer()
        logI("onConnected")
    }

    override fun onDisconnected() {
        sessionListener.invoke(ConnectionType.DISCONNECTED)
        logI("onDisconnected")
    }

    override fun onDeviceNoSupport() {
        sessionListener.invoke(ConnectionType.DEVICE_NO_SUPPORT)
        logI("Device does not support")
    }

    override fun onReady() {
        sessionListener.invoke(ConnectionType.READY)
        cancelFindDeviceTimer()
        logI("onReady")
    }

    override fun onError(device: BluetoothDevice, message: String, errorCode: Int) {
        // The base handling runs first, then ERROR is reported through the shared listener.
        super.onError(device, message, errorCode)
        sessionListener.invoke(ConnectionType.ERROR)
        logI("onError: $message")
    }

    private fun cancelFindDeviceTimer() {
        if (findDeviceTimeoutTask != null) {
            // Removes the pending task but keeps the reference; a later removeCallbacks on it does
            // nothing.
            findDeviceHandler.removeCallbacks(findDeviceTimeoutTask!!)
        }
    }

    /**
     * Seconds since the epoch, for example 1700000000123 ms gives 1700000000.
     */
    private fun timestamp() = System.currentTimeMillis() / 1000

    private fun notSupportCommand() {
        logE("Device is not support command...")
    }

    // Reports NOT_FOUND if the device has not connected within 10 seconds
    private fun findDeviceTimeoutTimer(mac: String) {
        if (findDeviceTimeoutTask != null) {
            // Only one timer task exists, so a new one replaces any earlier pending task,
            // including one for another mac.
            findDeviceHandler.removeCallbacks(findDeviceTimeoutTask!!)
        }
        findDeviceTimeoutTask = Runnable {
            // The check runs when the task fires, so a device that connected in time causes no
            // report.
            if (!isConnected(mac))
                sessionListener.invoke(ConnectionType.NOT_FOUND)
        }
        // The delay is in milliseconds on the main looper, so the task runs on the main thread.
        findDeviceHandler.postDelayed(findDeviceTimeoutTask!!, 10000)
    }
}
