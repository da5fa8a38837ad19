/*
 * Immutable state snapshot whose defaults describe an idle, empty form: not loading, blank device
 * name and email, no access entries, role GUEST, unlock ONCE, with sharing and unlock count off.
 */
package com.obnorix.presentation.feature.device.share.list

import com.obnorix.domain.model.dto.access.Access
import com.obnorix.domain.model.dto.access.Role
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewState

data class ShareDeviceViewState(
    val isLoading: Boolean = false,
    val deviceName: Text = Text.String(""),
    val accessUserList: List<Access> = ArrayList(),
    val email: Text = Text.String(""),
    val role: Role = Role.GUEST,
    val unlock: Access.UnlockType = Access.UnlockType.ONCE,
    val canShareDevice: Boolean = false,
    val isVisibleUnlockCount: Boolean = false
) : ViewState
