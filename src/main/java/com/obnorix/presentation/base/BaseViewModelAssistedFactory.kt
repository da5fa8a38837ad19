package com.obnorix.presentation.base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Interface for creating ViewModel instances via assisted injection.
 */
interface BaseViewModelAssistedFactory<T : ViewModel> :
    ViewModelAssistedFactory<T> {

    /**
     * Receives the handle that BaseViewModel reads "bundleArgs" from.
     */
    fun create(savedStateHandle: SavedStateHandle): T
}
