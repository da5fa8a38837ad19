/*
 * Single shared action instance with no payload beyond its type.
 */
package com.obnorix.presentation.feature.device.detail

object OnRemovedDeviceAction : DeviceDetailViewAction()
