/*
 * Open base type for the one-off events that handleEvent dispatches on.
 */
package com.obnorix.presentation.feature.device.history

import com.obnorix.presentation.base.ViewEvent

open class DeviceRecordsViewEvent : ViewEvent
