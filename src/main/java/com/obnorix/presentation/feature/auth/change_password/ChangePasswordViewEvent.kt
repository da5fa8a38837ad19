/*
 * Open base type for one-off events the view model sends to this screen.
 */
package com.obnorix.presentation.feature.auth.change_password

import com.obnorix.presentation.base.ViewEvent

open class ChangePasswordViewEvent : ViewEvent
