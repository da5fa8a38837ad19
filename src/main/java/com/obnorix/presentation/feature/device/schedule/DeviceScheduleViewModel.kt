package com.obnorix.presentation.feature.device.schedule

private const val TIME_DIALOG_ID = -1
/**
 * Shares the value -1 with TIME_DIALOG_ID; it never matches a list index.
 */
private const val NO_INDEX = -1
