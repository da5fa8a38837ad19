/*
 * Immutable screen state that the view model replaces by copying. The defaults describe an idle,
 * empty screen until init sets loading and titles.
 */
package com.obnorix.presentation.feature.device.add.type.search

import com.obnorix.domain.controller.device.DeviceType
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewState

data class BluetoothDeviceViewState(
    val isLoading: Boolean = false,
    val deviceList: List<BluetoothDeviceViewState.Element> = mutableListOf(),
    val title: Text = Text.String(""),
    val subtitle: Text = Text.String(""),
) : ViewState {
    /**
     * One row per distinct MAC; title and address both hold the MAC.
     */
    data class Element(
        val title: Text,
        val address: String,
        val type: DeviceType
    )
}
