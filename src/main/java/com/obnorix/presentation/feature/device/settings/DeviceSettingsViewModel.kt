package com.obnorix.presentation.feature.device.settings

/**
 * Every id here is negative; the MAC and name ids are strings.
 */
private const val SETTING_ACTION_DEVICE_INFO = -101
private const val SETTING_ACTION_REMOVE = -100
private const val SETTING_DIALOG_CONNECT_ID = -10
private const val SETTING_DIALOG_REMOVE_DEVICE_ID = -11
private const val SETTING_MAC_ID = "-1"
private const val SETTING_NAME_ID = "-2"
