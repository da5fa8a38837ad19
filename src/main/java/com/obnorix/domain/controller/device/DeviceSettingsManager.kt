/*
 * Loads device defaults from Firebase Remote Config once, when the manager is constructed, and
 * publishes each value as a StateFlow. Until the fetch finishes, the nullable flows hold null and
 * the config list is empty, so collectors should treat null as not yet loaded. On success the
 * values come from remote keys. On failure, hard-coded values built from DeviceType.BOX and BOX_1
 * are used instead.
 */
package com.obnorix.domain.controller.device

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.obnorix.domain.model.dto.device.DeviceConfig
import com.obnorix.presentation.base.logE
import com.obnorix.presentation.base.logI
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DeviceSettingsManager @Inject constructor() {

    /**
     * Also acts as the guard in initRemoteConfig: a non-empty key skips the fetch.
     */
    private val _defaultKey = MutableStateFlow<String?>(null)
    val defaultKey: StateFlow<String?> = _defaultKey

    private val _lowBatteryVoltage = MutableStateFlow<Int?>(null)
    val lowBatteryVoltage: StateFlow<Int?> = _lowBatteryVoltage

    private val _manualUrl = MutableStateFlow<String?>(null)
    val manualUrl: StateFlow<String?> = _manualUrl

    /**
     * Starts empty. It becomes the parsed remote array, or the two built-in BOX and BOX_1 configs
     * on failure.
     */
    private val _defaultDeviceConfig = MutableStateFlow<List<DeviceConfig>>(arrayListOf())
    val defaultDeviceConfig: StateFlow<List<DeviceConfig>> = _defaultDeviceConfig

    private val _isEnableSchedule = MutableStateFlow<Boolean?>(null)
    val isEnableSchedule: StateFlow<Boolean?> = _isEnableSchedule

    init {
        initRemoteConfig()
    }

    private fun initRemoteConfig() {
        // At construction this flow still holds null, so the fetch always starts from init.
        if (_defaultKey.value.isNullOrEmpty()) {
            // Allows a new server fetch at most once every 10 seconds, instead of returning cached
            // values.
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(10)
                    .build()
            val remoteConfig = FirebaseRemoteConfig.getInstance().apply {
                setConfigSettingsAsync(configSettings)
            }
            // Runs asynchronously. Only one of the two listeners sets the flows, so before it runs
            // every value stays at its initial state.
            remoteConfig.fetchAndActivate()
                    .addOnSuccessListener {
                        _defaultKey.value = remoteConfig.getString(REMOTE_CONFIG_PASSWORD_KEY)
                        _manualUrl.value = remoteConfig.getString(REMOTE_CONFIG_MANUAL_URL_KEY)
                        // The remote value is a long and is narrowed to Int; 2850 stays 2850.
                        _lowBatteryVoltage.value = remoteConfig.getLong(REMOTE_CONFIG_VOLTAGE_KEY).toInt()
                        _defaultDeviceConfig.value =
                                Gson().fromJson(remoteConfig.getString(REMOTE_CONFIG_DEVICE_PARAMS_KEY), Array<DeviceConfig>::class.java).toList()
                        _isEnableSchedule.value = remoteConfig.getBoolean(REMOTE_CONFIG_ENABLE_SCHEDULE_KEY)
                        logI("Success fetch default key: ${defaultKey.value}.\nLow battery voltage: ${lowBatteryVoltage.value}\nManual url: ${manualUrl.value}\nConfig: ${defaultDeviceConfig.value.size}")
                    }
                    .addOnFailureListener {
                        logE("Error fetch default key from remote config", it)
                        // Unlike success, this branch sets the schedule flag to false explicitly.
                        _isEnableSchedule.value = false
                        // Uses the first BOX default key, or empty text when BOX has none.
                        _defaultKey.value = DeviceType.BOX.defaultKeys?.firstOrNull() ?: ""
                        _manualUrl.value = "https://vendor.example/pages/lock-manual"
                        _lowBatteryVoltage.value = DEFAULT_LOW_BATTERY_VOLTAGE
                        // Each fallback config pairs a type with its alias, its first default key
                        // and its key list.
                        val defaultLockConfig = DeviceConfig(DeviceType.BOX.alias, DeviceType.BOX, DeviceType.BOX.defaultKeys?.firstOrNull() ?: "", DeviceType.BOX.defaultKeyType, DeviceType.BOX.defaultKeys)
                        val defaultServerConfig = DeviceConfig(DeviceType.BOX_1.alias, DeviceType.BOX_1, DeviceType.BOX_1.defaultKeys?.firstOrNull() ?: "", DeviceType.BOX_1.defaultKeyType, DeviceType.BOX_1.defaultKeys)
                        _defaultDeviceConfig.value = arrayListOf(defaultLockConfig, defaultServerConfig)
                    }
        }
    }
}
