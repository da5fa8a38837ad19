package com.obnorix.domain.usecase.device

/**
 * The callback a use case hands its outcome to.
 */
typealias ResultBlock<T> = (Result<T>) -> Unit
