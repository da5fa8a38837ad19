/*
 * Action for a dialog's negative-button click, carrying only the dialog's integer id.
 */
package com.obnorix.presentation.feature.device.settings

data class DialogClickNegativeButtonAction(
    val dialogId: Int,
) : DeviceSettingsViewAction()
