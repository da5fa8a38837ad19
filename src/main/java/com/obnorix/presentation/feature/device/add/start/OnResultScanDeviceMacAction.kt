/*
 * Action carrying the raw scanned value, which the view model converts before using it.
 */
package com.obnorix.presentation.feature.device.add.start

data class OnResultScanDeviceMacAction(
    val mac: String
) : DeviceAddViewAction()
