/*
 * Remote Config key names that DeviceSettingsManager reads on a successful fetch, one for each
 * published setting.
 */
package com.obnorix.domain.controller.device

const val REMOTE_CONFIG_PASSWORD_KEY = "defaultLockKey"

const val REMOTE_CONFIG_MANUAL_URL_KEY = "manualUrl"

const val REMOTE_CONFIG_VOLTAGE_KEY = "lowBatteryVoltage"

/**
 * The value under this key is parsed as a JSON array of DeviceConfig.
 */
const val REMOTE_CONFIG_DEVICE_PARAMS_KEY = "defaultDeviceConfig"

const val REMOTE_CONFIG_ENABLE_SCHEDULE_KEY = "enableSchedule"
