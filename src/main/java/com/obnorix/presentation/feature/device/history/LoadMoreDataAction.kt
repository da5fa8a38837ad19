/*
 * A singleton action with no data that asks for more history records.
 */
package com.obnorix.presentation.feature.device.history

object LoadMoreDataAction : DeviceRecordsViewAction()
