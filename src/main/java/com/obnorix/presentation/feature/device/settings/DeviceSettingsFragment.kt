package com.obnorix.presentation.feature.device.settings

/**
 * Listeners must use this exact request key to receive settings results.
 */
const val DEVICE_SETTING_RESULT_REQUEST_KEY = "device_settings_result_request_key"
const val DEVICE_SETTING_RESULT_IS_REMOVED_DEVICE = "device_setting_result_is_removed"
const val DEVICE_SETTING_RESULT_IS_EDITED = "device_setting_result_is_edited"
