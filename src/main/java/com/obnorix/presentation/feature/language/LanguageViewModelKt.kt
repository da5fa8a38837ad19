/*
 * Languages the picker offers, in the order they are listed.
 */
package com.obnorix.presentation.feature.language

import com.obnorix.domain.model.vo.Language

val LANGUAGE_LIST = arrayOf(
    Language.ENG,
    Language.UK
)
