/*
 * Declares the bundle key under which BaseFragment.setArguments nests the original arguments.
 */
@file:JvmName("BaseFragmentKt")

package com.obnorix.presentation.base

const val BUNDLE_ARGS = "bundleArgs"
