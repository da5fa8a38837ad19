/*
 * Action for a positive dialog click; the action and setting ids are optional and default to null.
 */
package com.obnorix.presentation.feature.device.settings

data class DialogClickPositiveButtonAction(
    val dialogId: Int,
    val actionId: Int? = null,
    val settingId: String? = null,
) : DeviceSettingsViewAction()
