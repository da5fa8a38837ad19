/*
 * isWaited marks a waited click; a plain click needs quick unlock enabled.
 */
package com.obnorix.presentation.feature.device.detail

internal data class ClickButtonLockAction(val isWaited: Boolean) : DeviceDetailViewAction()
