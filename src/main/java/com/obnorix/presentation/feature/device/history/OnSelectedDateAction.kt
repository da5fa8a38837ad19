/*
 * An action that carries a picked date as separate year, month and day integers.
 */
package com.obnorix.presentation.feature.device.history

data class OnSelectedDateAction(
    val year: Int,
    val month: Int,
    val day: Int
) : DeviceRecordsViewAction()
