package com.obnorix.presentation.feature.device.detail

import java.util.concurrent.TimeUnit

private const val DEFAULT_SELECTED_TIME = 0L

/**
 * The timer ticks every second, that is, every 1000 ms.
 */
private val TIMER_INTERVAL = TimeUnit.SECONDS.toMillis(1L)

private val TAG = "DeviceDetailViewModel"
