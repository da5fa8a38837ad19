/*
 * Open base class for actions the settings fragment posts to its view model.
 */
package com.obnorix.presentation.feature.device.settings

import com.obnorix.presentation.base.ViewAction

open class DeviceSettingsViewAction : ViewAction
