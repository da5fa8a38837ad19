/*
 * Stateless singleton action the records screen posts when its date button is tapped.
 */
package com.obnorix.presentation.feature.device.history

object ClickSelectDateAction : DeviceRecordsViewAction()
