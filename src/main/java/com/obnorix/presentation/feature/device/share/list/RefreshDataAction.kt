/*
 * Singleton ShareDeviceViewAction with no parameters, so one instance serves every use.
 */
package com.obnorix.presentation.feature.device.share.list

object RefreshDataAction : ShareDeviceViewAction()
