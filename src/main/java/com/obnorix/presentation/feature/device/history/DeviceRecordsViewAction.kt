/*
 * Open base type for every action that the device records screen posts.
 */
package com.obnorix.presentation.feature.device.history

import com.obnorix.presentation.base.ViewAction

open class DeviceRecordsViewAction : ViewAction
