/*
 * Top-level info and error logging functions; logE also accepts a Throwable.
 */
package com.obnorix.presentation.base

private const val TAG = "ObnoRix"

fun logI(message: String) {
}

fun logE(message: String) {
}

fun logE(message: String, throwable: Throwable) {
}
