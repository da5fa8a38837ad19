/*
 * Same-named counterpart of the access package's OnSelectRoleAction, but typed as
 * ShareDeviceViewAction.
 */
package com.obnorix.presentation.feature.device.share.list

import com.obnorix.domain.model.dto.access.Role

data class OnSelectRoleAction(
    val role: Role,
) : ShareDeviceViewAction()
