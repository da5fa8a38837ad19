/*
 * AccessDeviceViewAction carrying an Access.UnlockType; as a data class it is compared by value.
 */
package com.obnorix.presentation.feature.device.share.access

import com.obnorix.domain.model.dto.access.Access

data class OnSelectUnlockTypeAction(
    val unlockType: Access.UnlockType,
) : AccessDeviceViewAction()
