/*
 * Debug screen base that talks to a scooter box over one ScooterSession. connectScooter replaces
 * any old session, starts connecting and arms a not-found timer. Each session callback reaches the
 * listener as a ConnectionState, and every state except CONNECTING cancels the timer. The send
 * helpers enqueue unlock, lock or info commands on the current session and append each reply or
 * error to the log view. onDestroy drops the listener, the timer and the session.
 */
package com.obnorix.presentation.feature.device.detail.debug

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.obnorix.R
import com.obnorix.domain.controller.device.command.Box1Commands
import com.obnorix.other.extensions.toFormatted
import com.obnorix.presentation.feature.device.detail.debug.china.ConnectionState
import com.obnorix.presentation.feature.device.detail.debug.china.DeviceStateListener
import com.soltavex.support.ble.core.ICommand
import com.soltavex.support.ble.core.IResp
import com.soltavex.support.ble.core.ISessionCall
import com.soltavex.support.ble.core.SessionCallback
import com.soltavex.support.ble.protocol.Command
import com.soltavex.support.ble.rover.CommandManager
import com.soltavex.support.ble.rover.ProtocolRetrofit
import com.soltavex.support.ble.rover.factory.CommandFactory
import com.soltavex.support.ble.session.BaseSession
import com.soltavex.support.ble.session.SimpleSessionListener
import com.soltavex.support.ble.session.sub.ScooterSession
import java.util.Calendar

/**
 * Milliseconds from connect() until the not-found task gives up on a session still connecting.
 */
private const val NOT_FOUND_TIMEOUT = 10000L

/**
 * Milliseconds each enqueued command may wait for its reply before onFailure is called.
 */
private const val COMMAND_TIMEOUT = 3000L

/**
 * Scooter debug base: drives one ScooterSession directly (not through DeviceManager), reports its
 * connection states to the DeviceStateListener and writes each command's reply to the tv_log view.
 */
abstract class AbstractDeviceDebugActivity : AppCompatActivity() {

    /**
     * Bound to the main looper, so the not-found task runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var session: BaseSession? = null
    private var stateListener: DeviceStateListener? = null

    // A box that is not in range leaves the session connecting: give up after the timeout
    private val notFoundTask = Runnable {
        session?.disConnect()
        notifyState(ConnectionState.NOT_FOUND)
    }

    /** The key presented to the box on connect. */
    abstract fun getBLEKey(): String?

    fun setListener(listener: DeviceStateListener) {
        stateListener = listener
    }

    fun connectScooter(mac: String) {
        // The old timer is cancelled and the old session disconnected first, so an earlier timeout
        // can't tear down the new session.
        handler.removeCallbacks(notFoundTask)
        session?.disConnect()
        // A null key from getBLEKey becomes an empty string.
        session = ScooterSession.Builder().address(mac).deviceKey(getBLEKey().orEmpty()).build().apply {
            setListener(object : SimpleSessionListener() {
                override fun onConnecting() = notifyState(ConnectionState.CONNECTING)
                override fun onConnected() = notifyState(ConnectionState.CONNECTED)
                override fun onReady() = notifyState(ConnectionState.READY)
                override fun onDisconnected() = notifyState(ConnectionState.DISCONNECTED)
                override fun onDeviceNoSupport() = notifyState(ConnectionState.DEVICE_NO_SUPPORT)
                override fun onError(device: BluetoothDevice, message: String, errorCode: Int) = notifyState(ConnectionState.ERROR)
            })
            connect()
        }
        handler.postDelayed(notFoundTask, NOT_FOUND_TIMEOUT)
    }

    /**
     * timestamp() passes the current time in seconds; the other numbers go to the box command
     * unchanged.
     */
    fun sendScooterOpenCommand(phoneId: Int) = send(CommandManager.getBoxCommand().unlock(phoneId, 0, timestamp(), 0))

    fun sendScooterCloseCommand() = send(CommandManager.getBoxCommand().lock(0, 0, timestamp(), 0))

    /**
     * Creates a fresh ProtocolRetrofit and Box1Commands proxy on each call.
     */
    fun sendGetScooterInfo() = send(
        ProtocolRetrofit.Builder().addCommandFactory(Command::class.java, CommandFactory()).build()
            .create(Box1Commands::class.java).getInfo(3)
    )

    fun sendDisconnectScooter() {
        session?.disConnect()
    }

    /**
     * The listener is cleared before disConnect, so the resulting DISCONNECTED callback reaches no
     * destroyed screen.
     */
    override fun onDestroy() {
        stateListener = null
        handler.removeCallbacks(notFoundTask)
        session?.disConnect()
        super.onDestroy()
    }

    private fun notifyState(state: ConnectionState) {
        // A state other than CONNECTING, ERROR included, means the box answered or the attempt
        // ended, so the pending not-found timeout is dropped.
        if (state != ConnectionState.CONNECTING) handler.removeCallbacks(notFoundTask)
        stateListener?.onChange(state)
    }

    private fun <T> send(command: ICommand<T>) {
        // A command is dropped only when no session exists; a session that exists but has
        // disconnected still receives the call.
        val session = session ?: return log("Not connected")
        session.call(command).timeout(COMMAND_TIMEOUT).enqueue(object : SessionCallback<T> {
            override fun onSuccess(call: ISessionCall<T>, data: IResp<T>) = log("${data.result}")
            override fun onFailure(call: ISessionCall<T>, tr: Throwable) = log("Error: ${tr.message}")
        })
    }

    private fun log(text: String) {
        // If the layout has no tv_log view, the line is silently dropped.
        findViewById<TextView>(R.id.tv_log)?.append("${Calendar.getInstance().toFormatted("HH:mm:ss")} - $text\n")
    }

    /**
     * Whole seconds since the epoch; for example, 5,999 ms becomes 5.
     */
    private fun timestamp() = System.currentTimeMillis() / 1000
}
