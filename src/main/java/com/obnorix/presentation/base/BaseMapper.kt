/*
 * Converts a value of type F into type T through a subclass-defined map.
 */
package com.obnorix.presentation.base

abstract class BaseMapper<F, T> {

    abstract fun map(from: F): T
}
