/*
 * Action pairing a setting's string id with the value chosen for it.
 */
package com.obnorix.presentation.feature.device.settings

import com.obnorix.domain.model.dto.device.SelectValue

data class OnSelectedValueAction(
    val settingId: String,
    val value: SelectValue,
) : DeviceSettingsViewAction()
