/*
 * Base type for user actions the language screen sends upward.
 */
package com.obnorix.presentation.feature.language

import com.obnorix.presentation.base.ViewAction

open class LanguageViewAction: ViewAction
