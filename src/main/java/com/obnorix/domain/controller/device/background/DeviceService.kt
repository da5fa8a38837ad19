/*
 * Runs as a foreground Android service that receives device commands over EventBus and carries
 * them out one at a time through DeviceManager. A command that arrives while another is still
 * running is added to a list. The shared completion handler frees the slot, logs the outcome and
 * starts the first queued command. Clients start it through the companion helpers or bind to get
 * the instance itself. Destroying it disconnects all devices, unregisters from EventBus and
 * removes the worker notification.
 */
package com.obnorix.domain.controller.device.background

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import com.obnorix.R
import com.obnorix.domain.controller.device.ConnectionType
import com.obnorix.domain.controller.device.DeviceManager
import com.obnorix.other.ServiceUtil
import com.obnorix.presentation.base.logE
import com.obnorix.presentation.base.logI
import com.obnorix.presentation.feature.message.push.NotificationHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Used both to post the foreground notification and to delete it in onDestroy.
 */
private const val BACKGROUND_NOTIFICATION_ID = 303

@AndroidEntryPoint
class DeviceService : Hilt_DeviceService(), Handler.Callback {

    private val TAG: String = DeviceService::class.java.name

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var notificationHelper: NotificationHelper

    private val commands = mutableListOf<Command>()
    /**
     * False while a command waits for its completion callback, which makes later commands queue
     * instead of running in parallel.
     */
    private var canPerformCommand = true
    private var handler: Handler? = null
    private val serviceBinder = ServiceBinder()

    override fun onBind(intent: Intent): IBinder = serviceBinder

    companion object {

        @JvmStatic
        fun start(context: Context, isBackground: Boolean = false) {
            // Below API 26, or when not started from the background, a plain startService is used;
            // the foreground path relies on onStartCommand calling startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isBackground) {
                context.startForegroundService(Intent(context, DeviceService::class.java))
            } else {
                context.startService(Intent(context, DeviceService::class.java))
            }
        }

        @JvmStatic
        fun checkAndStart(context: Context, isBackground: Boolean = false) {
            // Skips starting when ServiceUtil.isRunning reports the service is already running.
            if (ServiceUtil.isRunning(context, DeviceService::class.java).not()) {
                start(context, isBackground)
            }
        }

        @JvmStatic
        fun stop(context: Context) {
            context.stopService(Intent(context, DeviceService::class.java))
        }
    }

    override fun onCreate() {
        super.onCreate()
        handler = Handler(mainLooper, this)
        // Registered once per service instance: a second start command only re-posts the notification
        EventBus.getDefault().register(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Called on every start command, so it also covers the startForegroundService path
        // required from the background.
        startForeground(
            BACKGROUND_NOTIFICATION_ID,
            notificationHelper.getWorkerNotification(
                title = getString(R.string.app_name),
                message = "Background device worker"
            )
        )
        logI("$TAG:: onStartCommand")
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which this method never reads.
        return START_STICKY
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so
     * the queue and flag are touched there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveEvent(event: Command) {
        performCommand(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        logI("$TAG:: onDestroy")
        // Disconnection happens before unregistering, and it runs before no further commands can
        // arrive.
        deviceManager.disconnectAll()
        EventBus.getDefault().unregister(this)
        notificationHelper.delete(BACKGROUND_NOTIFICATION_ID)
    }

    private fun performCommand(command: Command) {
        if (!canPerformCommand) {
            // The first command runs without ever being listed, whereas queued ones stay listed
            // until their own callback removes them.
            commands.add(command)
            return
        }
        canPerformCommand = false

        val address = command.address
        val key = command.key

        // Common completion handler: releases the command slot and logs the outcome
        fun callback(result: Result<Boolean>) {
            canPerformCommand = true
            // Removes every equal entry, so a queued duplicate of the finished command is dropped
            // rather than run again.
            commands.removeAll { it == command }

            result
                .onSuccess { v -> logI("$TAG::Command performed success = $v: ${command}") }
                .onFailure { e -> logE("$TAG::Command performed error: ${command}. Error: ${e.message}") }

            // Recursion starts the next command with the slot already released. For example, with
            // A running and B, C queued, finishing A runs B, and B's callback then runs C.
            commands.firstOrNull()?.let { performCommand(it) }
        }

        when (command) {
            is Command.Connect -> {
                deviceManager.connect(
                    mac = address,
                    key = key,
                    type = command.type,
                    listener = { v ->
                        if (v == ConnectionType.READY)
                            callback(Result.success(true))
                        else if (v == ConnectionType.NOT_FOUND)
                            callback(Result.success(false))
                    }
                )
            }
            is Command.Disconnect -> {
                deviceManager.disconnect(address)
                // Completes at once after asking DeviceManager to disconnect.
                callback(Result.success(true))
            }
            is Command.Lock -> {
                deviceManager.lock(
                    mac = address,
                    key = key,
                    callback = { v ->
                        callback(v.map { it.isSuccess })
                    }
                )
            }
            is Command.Unlock -> {
                deviceManager.unlock(
                    mac = address,
                    key = key,
                    callback = { v ->
                        callback(v.map { it.isSuccess })
                    }
                )
            }
            is Command.Setting -> {
                when (val type = command.type) {
                    is Command.Setting.Type.AutoLock -> {
                        deviceManager.setEnableAutoLock(address, key, type.isEnable, callback = { v ->
                            callback(v.map { it.isSuccess })
                        })
                    }
                    is Command.Setting.Type.Sounds -> {
                        deviceManager.setEnableSounds(address, key, type.isEnable, callback = { v ->
                            callback(v.map { it.isSuccess })
                        })
                    }
                }
            }
        }
    }

    /**
     * Reports every message as handled without acting on it.
     */
    override fun handleMessage(msg: Message): Boolean = true

    interface ConnectCallback {
        fun onChanged(state: ConnectionType)
    }

    /**
     * Hands bound clients in the same process the service instance itself.
     */
    inner class ServiceBinder : Binder() {
        val service: DeviceService
            get() = this@DeviceService
    }
}
