/*
 * View action carrying one Language; equal languages make equal actions.
 */
package com.obnorix.presentation.feature.language

import com.obnorix.domain.model.vo.Language

data class OnClickLanguageAction(val language: Language) : LanguageViewAction()
