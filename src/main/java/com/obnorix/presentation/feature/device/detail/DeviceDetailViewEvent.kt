/*
 * Open base type for the events the detail view model posts to the fragment.
 */
package com.obnorix.presentation.feature.device.detail

import com.obnorix.presentation.base.ViewEvent

open class DeviceDetailViewEvent : ViewEvent
