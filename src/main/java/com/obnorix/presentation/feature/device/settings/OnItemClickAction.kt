/*
 * Action carrying the whole setting row entity that was clicked.
 */
package com.obnorix.presentation.feature.device.settings

import com.obnorix.presentation.feature.device.settings.adapter.SettingEntity

data class OnItemClickAction(
    val item: SettingEntity,
) : DeviceSettingsViewAction()
