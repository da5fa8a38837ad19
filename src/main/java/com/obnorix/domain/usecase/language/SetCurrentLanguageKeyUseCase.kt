/*
 * Writes the language code of a chosen Locale to AuthSessionStore, the field
 * GetCurrentLanguageKeyUseCase reads, in a coroutine on the caller's scope, reporting completion
 * to resultBlock.
 */
package com.obnorix.domain.usecase.language

import com.obnorix.domain.store.AuthSessionStore
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SetCurrentLanguageKeyUseCase @Inject constructor(private val store: AuthSessionStore) :
    UseCase.AsyncProcedure1<Locale>() {
    /**
     * Only locale.language is kept, so country and variant are dropped: en-GB is stored as en.
     */
    override fun perform(scope: CoroutineScope, locale: Locale, resultBlock: (Result<Unit>) -> Unit): Job =
        scope.launchCatching(
            EmptyCoroutineContext,
            block = { store.language = locale.language },
            result = resultBlock
        )
}
