/*
 * Base type for the one-off events the view model sends this screen.
 */
package com.obnorix.presentation.feature.profile.edit

import com.obnorix.presentation.base.ViewEvent

open class ProfileEditViewEvent : ViewEvent
