/*
 * Runs only the latest submission once debounceMs passes with no newer one: each submission
 * cancels the stored job and launches a replacement.
 */
package com.obnorix.presentation.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Debouncer(
    private val debounceMs: Long,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) {
    private var job: Job? = null

    private fun submit(work: () -> Unit) {
        job?.cancel()

        job = scope.launch {
            delay(debounceMs)
            work.invoke()
        }
    }

    fun submitSuspendable(work: suspend () -> Unit) {
        job?.cancel()

        job = scope.launch {
            delay(debounceMs)
            work.invoke()
        }
    }

    fun cancelLastDebounce() {
        job?.cancel()
    }

    fun shutdown() {
        // Cancels the whole scope, even one passed in, so later submissions never run their work.
        scope.cancel()
    }
}
