/*
 * Stateless singleton action that carries nothing beyond its own type.
 */
package com.obnorix.presentation.feature.device.detail

object OnEditedDeviceAction : DeviceDetailViewAction()
