/*
 * Open base type that every find-device screen event here extends.
 */
package com.obnorix.presentation.feature.device.add.find

import com.obnorix.presentation.base.ViewEvent

open class FindDeviceViewEvent : ViewEvent
