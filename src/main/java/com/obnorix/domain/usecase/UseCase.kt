/*
 * Declares the contracts that use cases implement: a sealed hierarchy of abstract classes, each
 * with a single abstract perform method. The classes are grouped by how the outcome is delivered.
 * Procedures return nothing and Functions return a Result. Async variants take a caller-supplied
 * CoroutineScope and hand a Result to a callback, and Observations pass each value to an observer.
 * The digit in a class name is the number of arguments after the scope, from none up to five.
 * Because UseCase is sealed, its direct subclasses are confined to this package and module, so a
 * when over UseCase can name these kinds.
 */
package com.obnorix.domain.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

sealed class UseCase {
    /**
     * perform is a plain non-suspending call, so it runs on the caller's thread and reports
     * neither a value nor a failure. Any exception it throws reaches the caller directly.
     */
    abstract class Procedure : UseCase() {
        abstract fun perform()
    }

    abstract class Procedure1<P1> : UseCase() {
        abstract fun perform(arg1: P1)
    }

    abstract class Procedure2<P1, P2> : UseCase() {
        abstract fun perform(
            arg1: P1,
            arg2: P2,
        )
    }

    abstract class Procedure3<P1, P2, P3> : UseCase() {
        abstract fun perform(
            arg1: P1,
            arg2: P2,
            arg3: P3,
        )
    }

    abstract class Procedure4<P1, P2, P3, P4> : UseCase() {
        abstract fun perform(
            arg1: P1,
            arg2: P2,
            arg3: P3,
            arg4: P4,
        )
    }

    abstract class Procedure5<P1, P2, P3, P4, P5> : UseCase() {
        abstract fun perform(
            arg1: P1,
            arg2: P2,
            arg3: P3,
            arg4: P4,
            arg5: P5,
        )
    }

    /**
     * Function variants return kotlin.Result, so a failure can come back as a value. The caller
     * reads it with getOrNull, onFailure or fold.
     */
    abstract class Function<R> : UseCase() {
        abstract fun perform(): Result<R>
    }

    abstract class Function1<P1, R> : UseCase() {
        abstract fun perform(arg1: P1): Result<R>
    }

    abstract class Function2<P1, P2, R> : UseCase() {
        abstract fun perform(
            arg1: P1,
            arg2: P2,
        ): Result<R>
    }

    abstract class Function3<P1, P2, P3, R> : UseCase() {
        abstract fun perform(
            arg1: P1,
            arg2: P2,
            arg3: P3,
        ): Result<R>
    }

    abstract class Function4<P1, P2, P3, P4, R> : UseCase() {
        abstract fun perform(
            arg1: P1,
            arg2: P2,
            arg3: P3,
            arg4: P4,
        ): Result<R>
    }

    abstract class Function5<P1, P2, P3, P4, P5, R> : UseCase() {
        abstract fun perform(
            arg1: P1,
            arg2: P2,
            arg3: P3,
            arg4: P4,
            arg5: P5,
        ): Result<R>
    }

    /**
     * resultBlock defaults to a no-op, so a caller may ignore completion entirely. The returned
     * Job lets the caller cancel or join the work. Because resultBlock is the last parameter, a
     * trailing lambda works: perform(scope) { result -> }.
     */
    abstract class AsyncProcedure : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            resultBlock: (Result<Unit>) -> Unit = {},
        ): Job
    }

    abstract class AsyncProcedure1<P1> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            arg1: P1,
            resultBlock: (Result<Unit>) -> Unit = {},
        ): Job
    }

    abstract class AsyncProcedure2<P1, P2> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            arg1: P1,
            arg2: P2,
            resultBlock: (Result<Unit>) -> Unit = {},
        ): Job
    }

    abstract class AsyncProcedure3<P1, P2, P3> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            arg1: P1,
            arg2: P2,
            arg3: P3,
            resultBlock: (Result<Unit>) -> Unit = {},
        ): Job
    }

    abstract class AsyncProcedure4<P1, P2, P3, P4> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            arg1: P1,
            arg2: P2,
            arg3: P3,
            arg4: P4,
            resultBlock: (Result<Unit>) -> Unit = {},
        ): Job
    }

    abstract class AsyncProcedure5<P1, P2, P3, P4, P5> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            arg1: P1,
            arg2: P2,
            arg3: P3,
            arg4: P4,
            arg5: P5,
            resultBlock: (Result<Unit>) -> Unit = {},
        ): Job
    }

    /**
     * Unlike the AsyncProcedure family, resultBlock has no default here, so every caller must pass
     * a handler for the Result<R>.
     */
    abstract class AsyncFunction<R> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            resultBlock: (Result<R>) -> Unit,
        ): Job
    }

    abstract class AsyncFunction1<P1, R> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            arg1: P1,
            resultBlock: (Result<R>) -> Unit,
        ): Job
    }

    /**
     * For example, a subclass of AsyncFunction2<Long, String, User> is called as perform(scope,
     * 42L, "name") { result -> }. Here result is typed Result<User>, and the call hands back a Job
     * at once.
     */
    abstract class AsyncFunction2<P1, P2, R> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            arg1: P1,
            arg2: P2,
            resultBlock: (Result<R>) -> Unit,
        ): Job
    }

    abstract class AsyncFunction3<P1, P2, P3, R> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            arg1: P1,
            arg2: P2,
            arg3: P3,
            resultBlock: (Result<R>) -> Unit,
        ): Job
    }

    abstract class AsyncFunction4<P1, P2, P3, P4, R> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            arg1: P1,
            arg2: P2,
            arg3: P3,
            arg4: P4,
            resultBlock: (Result<R>) -> Unit,
        ): Job
    }

    abstract class AsyncFunction5<P1, P2, P3, P4, P5, R> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            arg1: P1,
            arg2: P2,
            arg3: P3,
            arg4: P4,
            arg5: P5,
            resultBlock: (Result<R>) -> Unit,
        ): Job
    }

    /**
     * The observer receives bare T values rather than Result, so this contract has no channel for
     * reporting errors. The returned Job is the only handle the caller gets for stopping the
     * observation.
     */
    abstract class Observation<T> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            observer: (T) -> Unit,
        ): Job
    }

    abstract class Observation1<P1, T> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            arg1: P1,
            observer: (T) -> Unit,
        ): Job
    }

    abstract class Observation2<P1, P2, T> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            arg1: P1,
            arg2: P2,
            observer: (T) -> Unit,
        ): Job
    }

    abstract class Observation3<P1, P2, P3, T> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            arg1: P1,
            arg2: P2,
            arg3: P3,
            observer: (T) -> Unit,
        ): Job
    }

    abstract class Observation4<P1, P2, P3, P4, T> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            arg1: P1,
            arg2: P2,
            arg3: P3,
            arg4: P4,
            observer: (T) -> Unit,
        ): Job
    }

    /**
     * Five arguments is the largest arity declared for every family. A use case needing more must
     * bundle its inputs, for instance into one data class passed as a single argument.
     */
    abstract class Observation5<P1, P2, P3, P4, P5, T> : UseCase() {
        abstract fun perform(
            scope: CoroutineScope,
            arg1: P1,
            arg2: P2,
            arg3: P3,
            arg4: P4,
            arg5: P5,
            observer: (T) -> Unit,
        ): Job
    }
}
