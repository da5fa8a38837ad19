/*
 * Device-add view event carrying a text title and the list of add types to offer.
 */
package com.obnorix.presentation.feature.device.add.start

import com.obnorix.presentation.base.Text

data class ShowDialogSelectTypeEvent(val title: Text, val types: List<DeviceAddViewState.AddType>) : DeviceAddViewEvent()
