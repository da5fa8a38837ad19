/*
 * Open base type for one-off events the info view model posts.
 */
package com.obnorix.presentation.feature.info

import com.obnorix.presentation.base.ViewEvent

open class InfoViewEvent : ViewEvent
