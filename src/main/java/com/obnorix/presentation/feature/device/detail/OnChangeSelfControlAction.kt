/*
 * Carries the requested self-control on/off choice as a detail-screen action.
 */
package com.obnorix.presentation.feature.device.detail

data class OnChangeSelfControlAction(val isEnable: Boolean) : DeviceDetailViewAction()
