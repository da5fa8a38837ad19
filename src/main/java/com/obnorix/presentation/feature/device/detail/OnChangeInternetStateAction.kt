/*
 * Carries the requested internet on/off choice as a detail-screen action.
 */
package com.obnorix.presentation.feature.device.detail

data class OnChangeInternetStateAction(val isEnable: Boolean) : DeviceDetailViewAction()
