/*
 * Open base type for one-off events MenuViewModel posts to its screen.
 */
package com.obnorix.presentation.feature.menu

import com.obnorix.presentation.base.ViewEvent

open class MenuViewEvent : ViewEvent
