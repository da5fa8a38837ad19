/*
 * Event asking the language screen to apply the given locale.
 */
package com.obnorix.presentation.feature.language

import java.util.Locale

data class ChangeAppLocaleEvent(val locale: Locale): LanguageViewEvent()
