package com.obnorix.presentation.feature.device.detail

/**
 * Tab positions on the detail screen, counted from zero.
 */
private const val SIMPLE_TAB_INDEX = 0

private const val TIMER_TAB_INDEX = 1

private const val SCHEDULE_TAB_INDEX = 2
