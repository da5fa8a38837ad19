/*
 * Describes a confirmation dialog for the device settings view to show.
 */
package com.obnorix.presentation.feature.device.settings

import com.obnorix.presentation.base.Text

/**
 * actionId and settingId default to null, and isCancelable defaults to true.
 */
data class ShowConfirmDialogEvent(
    val dialogId: Int,
    val title: Text,
    val message: Text,
    val buttonPositive: Text,
    val buttonNegative: Text,
    val isCancelable: Boolean = true,
    val actionId: Int? = null,
    val settingId: String? = null
) : DeviceSettingsViewEvent()
