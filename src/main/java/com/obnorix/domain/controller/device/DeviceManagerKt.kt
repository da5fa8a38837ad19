/*
 * Timing, retry and battery constants for device handling. DeviceSettingsManager uses
 * DEFAULT_LOW_BATTERY_VOLTAGE as its fallback.
 */
package com.obnorix.domain.controller.device

/**
 * 10 * 1000 = 10000.
 */
private const val FIND_DEVICE_TIMEOUT = 10 * 1000L
private const val CONNECT_TIMEOUT = 500L
private const val RETRY_COUNT = 1

private const val LOW_BATTERY_CLOSE_KEY = 0
private const val LOW_BATTERY_OPEN_KEY = 1

const val DEFAULT_LOW_BATTERY_VOLTAGE = 2850
