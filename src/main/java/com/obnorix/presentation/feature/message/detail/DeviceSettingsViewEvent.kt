/*
 * Open base for the message detail screen's view events, whose subtypes handleEvent branches on.
 */
package com.obnorix.presentation.feature.message.detail

import com.obnorix.presentation.base.ViewEvent

open class DeviceSettingsViewEvent : ViewEvent
