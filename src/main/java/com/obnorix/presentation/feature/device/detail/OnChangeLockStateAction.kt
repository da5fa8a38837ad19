/*
 * Carries the lock button state chosen on the detail screen as an action.
 */
package com.obnorix.presentation.feature.device.detail

import com.obnorix.presentation.view.lockbutton.LockButtonView

data class OnChangeLockStateAction(val state: LockButtonView.State) : DeviceDetailViewAction()
