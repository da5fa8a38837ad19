/*
 * Hilt qualifier that separates same-typed bindings; it is kept in bytecode but not visible
 * through reflection.
 */
package com.obnorix.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class MainDispatcher
