/*
 * Data-free singleton AccessDeviceViewAction, so handlers can match it by identity alone.
 */
package com.obnorix.presentation.feature.device.share.access

object OnClickCloseAccessAction : AccessDeviceViewAction()
