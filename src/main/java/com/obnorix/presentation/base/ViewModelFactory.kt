/*
 * Adapts a lambda to AbstractSavedStateViewModelFactory, so a screen can build its view model from
 * its own factory plus the SavedStateHandle the library creates for that key, seeded from
 * defaultArgs.
 */
package com.obnorix.presentation.base

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Builds a view model through [creator], handing it the SavedStateHandle of [owner].
 */
class ViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val creator: (SavedStateHandle) -> ViewModel
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The cast is unchecked: creator must return the requested class, or the failure appears where
     * the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        creator(handle) as T
}
