/*
 * A singleton event with no payload that signals loading more found no further data.
 */
package com.obnorix.presentation.feature.device.history

object LoadMoreEndDataEvent : DeviceRecordsViewEvent()
