/*
 * A debug screen for connecting to a scooter over BLE, sending unlock, lock and info commands, and
 * showing each step in a timestamped, colored log. Its inputs (address, device type and key) come
 * as intent extras written by start. They prefill the fields in initParams. A listener registered
 * with the base class sends every ConnectionState to updateUiByConnection, which enables the
 * inputs and buttons and logs the state. The base class reads the key through getBLEKey, which
 * takes it from the key field at the moment of the call.
 */
package com.obnorix.presentation.feature.device.detail.debug

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import androidx.core.text.color
import com.obnorix.R
import com.obnorix.databinding.ActivityDeviceDebugBinding
import com.obnorix.domain.controller.device.DeviceType
import com.obnorix.other.extensions.DataExtension
import com.obnorix.other.extensions.toFormatted
import com.obnorix.presentation.feature.device.detail.debug.china.ConnectionState
import com.obnorix.presentation.feature.device.detail.debug.china.DeviceStateListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/**
 * Activity для тестирования работы существующих samokat в debug режиме
 */
@AndroidEntryPoint
class ChinaDeviceDebugActivity : AbstractDeviceDebugActivity() {

    /**
     * Reads the key field's current text, so edits made before connecting are used. It needs
     * binding, which is set only in onCreate.
     */
    override fun getBLEKey(): String? {
        return key()
    }

    lateinit var binding: ActivityDeviceDebugBinding

    private var deviceType = DeviceType.BOX_1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding must exist before the calls below, since each of them touches views.
        binding = ActivityDeviceDebugBinding.inflate(layoutInflater).also { setContentView(it.root) }

        setupClickListener()
        initParams()
        initInfo()
        // Registered last, so the fields and buttons are already set up when the first state
        // arrives.
        setListener(object : DeviceStateListener {
            override fun onChange(state: ConnectionState) {
                updateUiByConnection(state)
            }
        })
    }

    /** Инициализируем параметры извне */
    private fun initParams() {

        binding.toolbar.setBackgroundColor(Color.RED)

        // Only BOX and BOX_1 preselect a radio button. A null or other type leaves the group
        // unchecked, and deviceType keeps its default BOX_1.
        when (getInputType()) {
            DeviceType.BOX -> binding.rgType.check(R.id.rb_old)
            DeviceType.BOX_1 -> binding.rgType.check(R.id.rb_new)
            else -> {}
        }

        binding.editAddress.apply {
            setText(getInputMac() ?: "")
            // Each edit of the address runs the check again, which can lock or unlock the type
            // radios.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    checkValidInputTypeDevice()
                }
            })
        }
        binding.editKey.setText(getInputKey() ?: "")
        // A null state gives the disconnected layout: inputs and connect enabled, disconnect and
        // commands disabled, and nothing logged.
        updateUiByConnection()
    }

    /** Валидация информации по устройству */
    private fun checkValidInputTypeDevice() {
        val requestDeviceMac = with(DataExtension) { binding.editAddress.text.toString().toMacAddress() }
        // Compares the entered text, after it passes through toMacAddress, with the raw address
        // extra.
        val equal = requestDeviceMac == getInputMac()
        // The type radios are disabled while the address equals the one passed in. When no address
        // was passed, the extra is null, so the two never match and the radios stay enabled.
        binding.rbNew.isEnabled = !equal
        binding.rbOld.isEnabled = !equal
    }

    /** Установка слушателей */
    private fun setupClickListener() {
        with(binding) {
            rgType.setOnCheckedChangeListener { _, id ->
                when (id) {
                    R.id.rb_new -> deviceType = DeviceType.BOX_1
                    R.id.rb_old -> deviceType = DeviceType.BOX
                }
            }
            // КНОПКИ КОМАНД
            btnOpen.setOnClickListener {
                // Unlock is always sent with phone id 0.
                val phoneId = 0
                printLog("Click button - UNLOCK")
                sendScooterOpenCommand(phoneId)
            }
            btnClose.setOnClickListener {
                printLog("Click button - LOCK")
                sendScooterCloseCommand()
            }
            btnInfo.setOnClickListener {
                printLog("Click button - INFO")
                sendGetScooterInfo()
            }
            btnConnect.setOnClickListener {
                printLog("Click button - CONNECT")
                // Connects to the address typed in the field, not the one from the intent.
                connectScooter(mac())
            }
            btnDisconnect.setOnClickListener {
                printLog("Click button - DISCONNECT")
                sendDisconnectScooter()
            }
        }
        // This runs before initParams fills the address field, and initParams applies the layout
        // again afterwards.
        updateUiByConnection()
    }


    /** Обновление интерфейса */
    private fun updateUiByConnection(type: ConnectionState? = null) {
        // Only READY counts as connected, so in CONNECTED or VERIFY the commands stay disabled.
        val isConnected = type == ConnectionState.READY

        binding.editAddress.isEnabled = !isConnected
        binding.editKey.isEnabled = !isConnected

        // In CONNECTING, for example, connect is disabled while the inputs stay editable and
        // disconnect stays off.
        binding.btnConnect.isEnabled = !isConnected &&
                type != ConnectionState.CONNECTING &&
                type != ConnectionState.CONNECTED

        binding.btnDisconnect.isEnabled = isConnected
        getCommandButtons().forEach { it.isEnabled = isConnected }

        checkValidInputTypeDevice()
        // A null state comes from the setup calls only, and no log line is written for it.
        type?.let {
            val color = when (it) {
                ConnectionState.READY -> R.color.green
                ConnectionState.VERIFY -> R.color.menu_item_active
                ConnectionState.DISCONNECTED -> R.color.yellow
                else -> R.color.text_secondary
            }
            printLog(it.name, color)
        }
    }

    /** СЕРВИСНЫЕ ФУНКЦИИ */
    private fun mac(): String = with(DataExtension) { binding.editAddress.text.toString().toMacAddress() }

    private fun key() = binding.editKey.text.toString()

    private fun getInputType(): DeviceType? = intent.getSerializableExtra(BUNDLE_TYPE) as DeviceType?
    private fun getInputMac(): String? = intent.getStringExtra(BUNDLE_ADDRESS)
    private fun getInputKey(): String? = intent.getStringExtra(BUNDLE_KEY)

    private fun printLog(text: String, color: Int = R.color.text_secondary) {
        val date = Calendar.getInstance().toFormatted("HH:mm:ss")
        // A line reads like "12:05:33 - READY", with only the upper-cased text in the given color.
        val msg = SpannableStringBuilder()
            .append("$date - ")
            .color(getColor(color)) { append(text.uppercase()) }
            .append("\n")
        binding.tvLog.append(msg)
    }

    private fun initInfo() = with(binding.info) {
        append(
            SpannableStringBuilder()
                .append("App Version - 1.5.0-release\n")
                .append("Omni SDK Version - 1.7.8.101")
        )
    }

    /**
     * These three are enabled and disabled together, while connect and disconnect are handled on
     * their own.
     */
    private fun getCommandButtons() = with(binding) {
        arrayOf(btnInfo, btnOpen, btnClose)
    }

    companion object {
        private const val BUNDLE_ADDRESS = "bundle_address"
        private const val BUNDLE_TYPE = "bundle_type"
        private const val BUNDLE_KEY = "bundle_key"

        fun start(
            context: Context,
            address: String? = null,
            type: DeviceType? = null,
            key: String? = null,
        ) {
            Intent(context, ChinaDeviceDebugActivity::class.java).apply {
                // Null arguments are still stored. Each getter then returns null, the same as for
                // a missing extra, and the fields fall back to empty text.
                putExtra(BUNDLE_ADDRESS, address)
                putExtra(BUNDLE_TYPE, type)
                putExtra(BUNDLE_KEY, key)
            }.also { context.startActivity(it) }
        }
    }
}
