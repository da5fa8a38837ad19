/*
 * A singleton event with no payload that reports a failed attempt to load more.
 */
package com.obnorix.presentation.feature.device.history

object LoadMoreFailEvent : DeviceRecordsViewEvent()
