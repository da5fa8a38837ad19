// Stand-in for the vendor BLE SDK (served by no registry): a session with one box, its builder and
// its listener. The radio is the simulation in package devicesim: connect opens a link to the box in
// range with that MAC (none: the attempt stays open), presents the key (a wrong one makes the box
// drop the link: onDisconnected) and reports onConnecting -> onConnected -> onReady. Commands wait
// for READY, get the box's reply parsed into their reply class, and fail on a lost link
// (CommandException) or when no reply comes in time (CommandTimeoutException). Every callback runs
// on the main thread. Own code written from the app's callers.
package com.soltavex.support.ble.session

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import com.soltavex.support.ble.BleModuleHelper
import com.soltavex.support.ble.core.BufferDeserializable
import com.soltavex.support.ble.core.ICommand
import com.soltavex.support.ble.core.IResp
import com.soltavex.support.ble.core.ISessionCall
import com.soltavex.support.ble.core.SessionCallback
import com.soltavex.support.ble.exception.CommandException
import com.soltavex.support.ble.exception.CommandTimeoutException
import devicesim.BoxSimulator
import devicesim.BoxType
import devicesim.Link

open class SimpleSessionListener {
    open fun onConnecting() {}
    open fun onConnected() {}
    open fun onDisconnected() {}
    open fun onDeviceNoSupport() {}
    open fun onReady() {}
    open fun onError(device: BluetoothDevice, message: String, errorCode: Int) {}
}

@Suppress("UNCHECKED_CAST")
abstract class BaseBuilder<B : BaseBuilder<B>> {
    internal var address = ""
    internal var deviceKey = ""
    internal var updateKey = ""
    internal var deviceType = ""

    fun address(address: String) = apply { this.address = address } as B
    fun deviceKey(key: String) = apply { deviceKey = key } as B
    fun updateKey(key: String) = apply { updateKey = key } as B
    fun deviceType(type: String) = apply { deviceType = type } as B

    abstract fun build(): BaseSession
}

/** [protocol] is the box model this kind of session speaks; another model answers onDeviceNoSupport. */
abstract class BaseSession(builder: BaseBuilder<*>, private val protocol: BoxType) {
    private enum class State { IDLE, CONNECTING, CONNECTED, READY, DISCONNECTED }

    val mac: String = builder.address
    private val key = builder.deviceKey
    private val handler = Handler(Looper.getMainLooper())
    private var listener: SimpleSessionListener? = null
    private var link: Link? = null
    private var state = State.IDLE
    private val calls = mutableListOf<Call<*>>()

    fun setListener(listener: SimpleSessionListener) {
        this.listener = listener
    }

    fun isConnect() = state == State.CONNECTED || state == State.READY

    fun connect() {
        checkNotNull(BleModuleHelper.application) { "BleModuleHelper.init was not called" }
        if (state != State.IDLE && state != State.DISCONNECTED) return
        state = State.CONNECTING
        handler.post {
            if (state != State.CONNECTING) return@post
            listener?.onConnecting()
            val link = BoxSimulator.open(mac) { handler.post { lost() } } ?: return@post
            this.link = link
            state = State.CONNECTED
            listener?.onConnected()
            handler.post {
                if (state != State.CONNECTED) return@post
                when {
                    link.box.type != protocol -> {
                        close()
                        listener?.onDeviceNoSupport()
                    }
                    link.login(key) -> {
                        state = State.READY
                        listener?.onReady()
                        calls.toList().forEach { it.send() }
                    }
                    else -> lost()
                }
            }
        }
    }

    fun disConnect() {
        val wasLinked = link != null
        if (close() && wasLinked) handler.post { listener?.onDisconnected() }
    }

    fun <T> call(command: ICommand<T>): ISessionCall<T> = Call(command)

    /** The box ended the link. */
    private fun lost() {
        if (close()) listener?.onDisconnected()
    }

    private fun close(): Boolean {
        if (state == State.IDLE || state == State.DISCONNECTED) return false
        state = State.DISCONNECTED
        link?.close()
        link = null
        calls.toList().forEach { it.fail(CommandException("Disconnected from $mac")) }
        return true
    }

    private inner class Call<T>(private val command: ICommand<T>) : ISessionCall<T>, Runnable {
        private var retries = 0
        private var timeout = 3000L
        private var callback: SessionCallback<T>? = null

        override fun retry(count: Int) = apply { retries = count }

        override fun timeout(millis: Long) = apply { timeout = millis }

        override fun enqueue(callback: SessionCallback<T>) {
            this.callback = callback
            if (state == State.DISCONNECTED) {
                handler.post { callback.onFailure(this, CommandException("Not connected to $mac")) }
                return
            }
            calls += this
            handler.postDelayed(this, timeout)
            if (state == State.READY) handler.post { send() }
        }

        /** One attempt got no reply in time. */
        override fun run() {
            if (retries-- > 0) {
                handler.postDelayed(this, timeout)
                if (state == State.READY) send()
            } else {
                fail(CommandTimeoutException("No reply to command ${command.cmd} from $mac"))
            }
        }

        fun send() {
            if (this !in calls) return
            val reply = link?.request(command.cmd, command.payload) ?: return
            val result = try {
                command.resultType.getDeclaredConstructor().newInstance()
                    .also { (it as? BufferDeserializable)?.setBuffer(reply) }
            } catch (e: Exception) {
                return fail(CommandException("Unreadable reply to command ${command.cmd}", e))
            }
            finish()
            callback?.onSuccess(this, object : IResp<T> {
                override val result: T? = result
                override fun toString() = result.toString()
            })
        }

        fun fail(error: Throwable) {
            if (finish()) callback?.onFailure(this, error)
        }

        private fun finish(): Boolean {
            handler.removeCallbacks(this)
            return calls.remove(this)
        }
    }
}
