/*
 * Carries one LockType as a detail-screen action, compared by value.
 */
package com.obnorix.presentation.feature.device.detail

import com.obnorix.domain.model.dto.device.LockType

data class OnChangeLockTypeAction(val type: LockType) : DeviceDetailViewAction()
