/*
 * Open base class that the device-add screen's event classes extend.
 */
package com.obnorix.presentation.feature.device.add.start

import com.obnorix.presentation.base.ViewEvent

open class DeviceAddViewEvent : ViewEvent
