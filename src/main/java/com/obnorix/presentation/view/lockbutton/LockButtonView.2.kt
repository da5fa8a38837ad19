package com.obnorix.presentation.view.lockbutton

import com.obnorix.R

import java.util.concurrent.TimeUnit

/**
 * Six seconds in milliseconds (6000), the unit every timing value in this file uses.
 */
val AUTO_LOCK_TIME = TimeUnit.SECONDS.toMillis(6)

private val WAIT_CLICK_TIME = TimeUnit.SECONDS.toMillis(3)

/**
 * 1000 ms, so WAIT_CLICK_TIME spans exactly three intervals.
 */
val WAIT_CLICK_INTERVAL = TimeUnit.SECONDS.toMillis(1)

private const val MAX_PROGRESS_VALUE = 100.0f

private val DEFAULT_PULSE_ANIMATION_COLOR = R.color.lock_button_default_pulse_color

private const val DEFAULT_PULSE_ANIMATION_DURATION = 3800L

private const val UNLOCK_PULSE_ANIMATION_DURATION = 2000L
