/*
 * Open base class for events the settings view model posts to its fragment.
 */
package com.obnorix.presentation.feature.device.settings

import com.obnorix.presentation.base.ViewEvent

open class DeviceSettingsViewEvent : ViewEvent
