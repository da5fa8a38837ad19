package com.obnorix.presentation.base

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Launches [block] in this scope with [context] and hands its outcome, or what it threw, to
 * [resultBlock] on the main thread. The block's value is taken as the T of the result; for a
 * Unit result, whatever the block ended with (such as a response) is dropped.
 */
inline fun <reified T> CoroutineScope.launchCatching(
    context: CoroutineContext,
    noinline resultBlock: (Result<T>) -> Unit,
    noinline block: suspend CoroutineScope.() -> Any?
): Job = launch(context) {
    val result = runCatching { block().let { if (Unit is T) Unit else it } as T }
    withContext(Dispatchers.Main) { resultBlock(result) }
}

inline fun <reified T> CoroutineScope.launchCatching(
    noinline resultBlock: (Result<T>) -> Unit,
    noinline block: suspend CoroutineScope.() -> Any?
): Job = launchCatching(EmptyCoroutineContext, resultBlock, block)

inline fun <reified T> CoroutineScope.launchCatching(
    coroutineDispatcher: CoroutineDispatcher,
    noinline resultBlock: (Result<T>) -> Unit,
    noinline block: suspend CoroutineScope.() -> Any?
): Job = launchCatching(context = coroutineDispatcher, resultBlock = resultBlock, block = block)

inline fun <reified T> CoroutineScope.launchCatching(
    context: CoroutineContext,
    noinline block: suspend CoroutineScope.() -> Any?,
    noinline result: (Result<T>) -> Unit
): Job = launchCatching(context, result, block)

@JvmName("launchCatchingIn")
inline fun <reified T> launchCatching(
    scope: CoroutineScope,
    noinline resultBlock: (Result<T>) -> Unit,
    noinline block: suspend CoroutineScope.() -> Any?
): Job = scope.launchCatching(EmptyCoroutineContext, resultBlock, block)
