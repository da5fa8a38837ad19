/*
 * Open base action type for the access screen, with no members of its own.
 */
package com.obnorix.presentation.feature.device.share.access

import com.obnorix.presentation.base.ViewAction

open class AccessDeviceViewAction : ViewAction
