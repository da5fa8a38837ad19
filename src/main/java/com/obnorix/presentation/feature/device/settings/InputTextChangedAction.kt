/*
 * Action carrying a text input's new content, keyed by a string view id.
 */
package com.obnorix.presentation.feature.device.settings

data class InputTextChangedAction(
    val viewId: String,
    val text: String,
) : DeviceSettingsViewAction()
