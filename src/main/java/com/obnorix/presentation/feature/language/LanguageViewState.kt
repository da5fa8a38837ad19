/*
 * Screen state for the language picker: a loading flag and one row per language, marking whether
 * that language is selected.
 */
package com.obnorix.presentation.feature.language

import com.obnorix.domain.model.vo.Language
import com.obnorix.presentation.base.ViewState

data class LanguageViewState(
    val isLoading: Boolean = false,
    val list: List<Element> = arrayListOf()
) : ViewState {

    data class Element(
        val language: Language,
        val isSelected: Boolean = false
    )
}
