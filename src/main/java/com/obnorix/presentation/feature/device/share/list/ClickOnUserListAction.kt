/*
 * ShareDeviceViewAction wrapping one Access entry; two actions are equal when their entries are
 * equal.
 */
package com.obnorix.presentation.feature.device.share.list

import com.obnorix.domain.model.dto.access.Access

data class ClickOnUserListAction(
    val access: Access
) : ShareDeviceViewAction()
