/*
 * A debug screen for driving a DeviceManager by hand: the user enters an address and key, picks
 * one of two device types, and runs connect, disconnect, lock, unlock and info, with each step
 * appended to a timestamped, coloured log. Launch values come in as intent extras through start
 * and prefill the form in initParams. Connection events from both the manager listener and the
 * connect completion go through connectCallback, which refreshes the controls via
 * updateUiByConnection. onCreate attaches the radio group listener before initParams checks a
 * button, so the preset type reaches deviceType.
 */
package com.obnorix.presentation.feature.device.detail.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.Button
import androidx.annotation.ColorRes
import com.obnorix.R
import com.obnorix.databinding.ActivityDeviceDebugBinding
import com.obnorix.domain.controller.device.ConnectionType
import com.obnorix.domain.controller.device.DeviceManager
import com.obnorix.domain.controller.device.DeviceType
import com.obnorix.other.extensions.DataExtension.toMacAddress
import com.obnorix.other.extensions.toFormatted
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class DeviceDebugActivity : Hilt_DeviceDebugActivity() {

    companion object {
        /**
         * Arguments left null are stored as null extras, so the text fields start empty and no
         * radio button is preselected.
         */
        fun start(context: Context, address: String? = null, type: DeviceType? = null, key: String? = null) {
            val intent = Intent(context, DeviceDebugActivity::class.java).apply {
                putExtra(BUNDLE_ADDRESS, address)
                putExtra(BUNDLE_TYPE, type)
                putExtra(BUNDLE_KEY, key)
            }
            context.startActivity(intent)
        }

        private const val BUNDLE_ADDRESS = "bundle_address"
        private const val BUNDLE_TYPE = "bundle_type"
        private const val BUNDLE_KEY = "bundle_key"
    }

    @Inject
    lateinit var deviceManager: DeviceManager

    lateinit var binding: ActivityDeviceDebugBinding

    /**
     * Stays BOX_1 when no type extra is given or the checked id matches neither radio button.
     */
    private var deviceType: DeviceType = DeviceType.BOX_1

    /**
     * Last state that was logged, so only real changes of state produce a log line.
     */
    private var connectionType: ConnectionType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceDebugBinding.inflate(layoutInflater).also { setContentView(it.root) }
        setupClickListener()
        initParams()
        initInfo()
        // The listener reaches the activity only through a weak reference and skips it once
        // destroyed, so the registration neither keeps this screen alive nor touches its views
        // afterwards.
        val activityRef = WeakReference(this)
        deviceManager.addDeviceConnectListener { address, type ->
            activityRef.get()?.takeUnless { it.isDestroyed }?.connectCallback?.invoke(address, type)
        }
    }

    private fun initParams() = binding.run {
        // With no type extra this falls to else, and deviceType keeps its default.
        when (getInputType()) {
            DeviceType.BOX_1 -> rgType.check(R.id.rb_new)
            DeviceType.BOX -> rgType.check(R.id.rb_old)
            else -> Unit
        }
        editAddress.setText(getInputMac() ?: "")
        editAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkValidInputTypeDevice()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        editKey.setText(getInputKey() ?: "")
        updateUiByConnection()
    }

    // The type selection is locked while the address is the one the screen was opened with
    private fun checkValidInputTypeDevice() {
        val address = binding.editAddress.text.toString().toMacAddress()
        // Compares the formatted field text with the raw extra; when the screen was opened without
        // an address, getInputMac is null and the radio buttons are always enabled.
        val isEnabled = address != getInputMac()
        binding.rbNew.isEnabled = isEnabled
        binding.rbOld.isEnabled = isEnabled
    }

    private fun setupClickListener() = binding.run {
        rgType.setOnCheckedChangeListener { _, checkedId ->
            deviceType = when (checkedId) {
                R.id.rb_new -> DeviceType.BOX_1
                R.id.rb_old -> DeviceType.BOX
                else -> deviceType
            }
        }
        btnClose.setOnClickListener {
            printLog("Click button - LOCK")
            // Uses the field values and selected type as they are at click time; the callback only
            // logs, it does not refresh the controls.
            deviceManager.lock(mac(), key(), deviceType) {
                printLog("Locked", R.color.red)
            }
        }
        btnOpen.setOnClickListener {
            printLog("Click button - UNLOCK")
            deviceManager.unlock(mac(), key(), deviceType) {
                printLog("Unlock", R.color.main)
            }
        }
        btnInfo.setOnClickListener {
            printLog("Click button - INFO")
            deviceManager.info(mac(), key(), deviceType) {
                // A failed result gives null info, so every line of the text prints null.
                val info = it.getOrNull()
                val text = StringBuilder()
                    .append("\nVoltage: ${info?.voltage}")
                    .append("\n")
                    .append("Sounds: ${info?.isEnableSounds}")
                    .append("\n")
                    .append("Unlocked: ${info?.isUnlock}")
                    .toString()
                printLog(text, R.color.black)
            }
        }
        btnConnect.setOnClickListener {
            printLog("Click button - CONNECT")
            deviceManager.connect(mac(), key(), deviceType) { connectCallback(mac(), it) }
        }
        btnDisconnect.setOnClickListener {
            printLog("Click button - DISCONNECT")
            deviceManager.disconnect(mac())
        }
        updateUiByConnection()
    }

    /**
     * Events for other addresses are ignored; controls refresh on every matching event, but a
     * repeated state, such as READY twice, logs once.
     */
    val connectCallback: (String, ConnectionType) -> Unit = { address, type ->
        if (address == mac()) {
            updateUiByConnection(type)
            if (connectionType != type) {
                connectionType = type
                printLog(
                    text = type.name,
                    color = when (type) {
                        ConnectionType.DISCONNECTED -> R.color.yellow
                        ConnectionType.READY -> R.color.green
                        else -> R.color.text_secondary
                    }
                )
            }
        }
    }

    private fun updateUiByConnection(type: ConnectionType? = null) {
        // With an explicit type only READY counts as connected; with no type the manager is asked
        // directly.
        val isConnected = type?.let {
            type == ConnectionType.READY
        } ?: deviceManager.isConnected(mac())
        binding.run {
            editAddress.isEnabled = isConnected.not()
            editKey.isEnabled = isConnected.not()
            // CONNECTING or CONNECTED keeps connect disabled even though isConnected is false,
            // which blocks a second connect while one is in progress; with a null type the array
            // check is false.
            btnConnect.isEnabled = isConnected.not() && arrayOf(ConnectionType.CONNECTING, ConnectionType.CONNECTED).contains(type)
                .not()
            btnDisconnect.isEnabled = isConnected
            getCommandButtons().forEach { it.isEnabled = isConnected }
        }
        // Reapplies the address rule so the radio buttons depend on the address alone, not on the
        // connection state.
        checkValidInputTypeDevice()
    }

    /**
     * Read from the field on every call, so each command and callback uses the address currently
     * typed.
     */
    private fun mac() = binding.editAddress.text.toString().toMacAddress()

    private fun key(): String = binding.editKey.text.toString()

    private fun getInputType(): DeviceType? = intent.getSerializableExtra(BUNDLE_TYPE) as DeviceType?

    private fun getInputMac(): String? = intent.getStringExtra(BUNDLE_ADDRESS)

    private fun getInputKey(): String? = intent.getStringExtra(BUNDLE_KEY)

    private fun getCommandButtons(): Array<Button> = arrayOf(binding.btnInfo, binding.btnOpen, binding.btnClose)

    internal fun printLog(text: String, @ColorRes color: Int = R.color.text_secondary) {
        val builder = SpannableStringBuilder()
        val colorFilter = ForegroundColorSpan(getColor(color))
        builder.append("${Calendar.getInstance().toFormatted("HH:mm:ss")} - ")
        // builder.length is evaluated before the append, so the span starts after the timestamp
        // and colours only the uppercased message, e.g. 12:00:05 - LOCKED in red.
        builder.setSpan(colorFilter, builder.length, builder.append(text.uppercase(Locale.ROOT)).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append("\n")
        binding.tvLog.append(builder)
    }

    /**
     * Writes fixed version text once from onCreate; nothing in this class updates it later.
     */
    private fun initInfo() {
        val builder = SpannableStringBuilder()
        builder.append("App Version - 1.5.0-release\n")
        builder.append("Omni SDK Version - 1.7.8.101")
        binding.info.append(builder)
    }
}
