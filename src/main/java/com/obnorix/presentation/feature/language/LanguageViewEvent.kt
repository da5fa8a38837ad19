/*
 * Base type for one-off events the language screen's view model emits.
 */
package com.obnorix.presentation.feature.language

import com.obnorix.presentation.base.ViewEvent

open class LanguageViewEvent: ViewEvent
