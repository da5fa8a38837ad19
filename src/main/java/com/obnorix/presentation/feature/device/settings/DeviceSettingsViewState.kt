/*
 * Immutable view state for the device settings screen, holding the loading flag, subtitle, button
 * flags, setting rows and debug visibility.
 */
package com.obnorix.presentation.feature.device.settings

import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewState
import com.obnorix.presentation.feature.device.settings.adapter.SettingEntity

/**
 * The defaults describe the first render: it is loading with no rows, and confirm is the only
 * button shown and enabled.
 */
data class DeviceSettingsViewState(
    val isLoading: Boolean = true,
    val subTitle: Text? = null,
    val isVisibleDisconnectButton: Boolean = false,
    val isVisibleDeleteButton: Boolean = false,
    val isEnableDeleteButton: Boolean = false,
    val isVisibleConfirmButton: Boolean = true,
    val isEnableConfirmButton: Boolean = true,
    val settingsList: List<SettingEntity> = ArrayList(),
    val isVisibleDebugMode: Boolean = false,
) : ViewState
