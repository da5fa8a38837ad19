/*
 * Asks the device settings view to show a dialog for picking one value.
 */
package com.obnorix.presentation.feature.device.settings

import com.obnorix.domain.model.dto.device.SelectValue
import com.obnorix.presentation.base.Text

/**
 * settingId is non-null here, unlike in the confirm dialog event.
 */
data class ShowDialogSelectValueEvent(
    val settingId: String,
    val title: Text,
    val subtitle: Text,
    val list: List<SelectValue>
) : DeviceSettingsViewEvent()
