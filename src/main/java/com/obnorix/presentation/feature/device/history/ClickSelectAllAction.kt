/*
 * Stateless singleton action the records screen posts when select-all is tapped.
 */
package com.obnorix.presentation.feature.device.history

object ClickSelectAllAction : DeviceRecordsViewAction()
