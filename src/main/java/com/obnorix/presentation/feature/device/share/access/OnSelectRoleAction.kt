/*
 * AccessDeviceViewAction carrying one Role; as a data class it is compared by value.
 */
package com.obnorix.presentation.feature.device.share.access

import com.obnorix.domain.model.dto.access.Role

data class OnSelectRoleAction(
    val role: Role,
) : AccessDeviceViewAction()
