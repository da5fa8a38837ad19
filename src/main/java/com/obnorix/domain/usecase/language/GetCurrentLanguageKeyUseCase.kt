/*
 * Resolves the current Language by matching the language code held in AuthSessionStore against
 * LANGUAGE_LIST, in a coroutine on the caller's scope, and hands it to resultBlock.
 */
package com.obnorix.domain.usecase.language

import com.obnorix.domain.model.vo.Language
import com.obnorix.domain.store.AuthSessionStore
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import com.obnorix.presentation.feature.language.LANGUAGE_LIST
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class GetCurrentLanguageKeyUseCase @Inject constructor(private val store: AuthSessionStore) :
    UseCase.AsyncFunction<Language>() {
    /**
     * Each entry's Locale.language is compared with store.language; if nothing matches, for
     * example a stored code that is not in the list, the first list entry is returned.
     */
    override fun perform(scope: CoroutineScope, resultBlock: (Result<Language>) -> Unit): Job =
        scope.launchCatching(
            EmptyCoroutineContext,
            block = { LANGUAGE_LIST.firstOrNull { it.locale.language == store.language } ?: LANGUAGE_LIST.first() },
            result = resultBlock
        )
}
