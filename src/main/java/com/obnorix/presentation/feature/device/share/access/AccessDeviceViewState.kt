/*
 * Screen state holding a loading flag, device name, access list, chosen role and unlock type.
 */
package com.obnorix.presentation.feature.device.share.access

import com.obnorix.domain.model.dto.access.Access
import com.obnorix.domain.model.dto.access.Role
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewState

/**
 * Defaults: not loading, empty name and list, GUEST role, ONCE unlock, unlock count hidden.
 */
data class AccessDeviceViewState(
    val isLoading: Boolean = false,
    val deviceName: Text = Text.String(""),
    val userList: List<Access> = mutableListOf(),
    val role: Role = Role.GUEST,
    val unlock: Access.UnlockType = Access.UnlockType.ONCE,
    val isVisibleUnlockCount: Boolean = false,
) : ViewState
