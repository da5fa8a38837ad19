/*
 * Holds everything the device detail screen renders as one immutable ViewState: texts, lock button
 * state, visibility and enable flags, lock timer values, battery icon and connected user. Every
 * property is a val, so any change means building a new instance, for example with the data class
 * copy().
 */
package com.obnorix.presentation.feature.device.detail

import com.obnorix.R
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.model.dto.device.LockType
import com.obnorix.domain.model.dto.user.User
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewState
import com.obnorix.presentation.view.lockbutton.LockButtonView

/**
 * Defaults give a blank screen: empty texts, SIMPLE lock type, action buttons shown and enabled,
 * auto lock on, battery hidden, and no user or device.
 */
data class DeviceDetailViewState(
    val isLoading: Boolean = false,
    val deviceName: Text = Text.String(""),
    val deviceState: LockButtonView.State = LockButtonView.State.DEFAULT,
    val deviceHint: Text = Text.String(""),
    val deviceTitle: Text = Text.String(""),
    val lockType: LockType = LockType.SIMPLE,
    val isVisibleTabs: Boolean = false,
    val isVisibleTabSchedule: Boolean = false,
    val expiredLockTime: Long = 0,
    val progressLockTime: Int = 0,
    val isVisibleLockTime: Boolean = false,
    val isVisibleActionButtons: Boolean = true,
    val isEnableActionButtons: Boolean = true,
    val isSelfControlLock: Boolean = false,
    val isVisibleBattery: Boolean = false,
    val batteryIconResId: Int = R.drawable.ic_battery_normal,
    val buttonActionText: Text = Text.String(""),
    val isVisibleScheduleButton: Boolean = false,
    val isEnableAutoLock: Boolean = true,
    val isEnableTickTimer: Boolean = false,
    val connectedUser: User? = null,
    val debugDevice: Device? = null
) : ViewState
