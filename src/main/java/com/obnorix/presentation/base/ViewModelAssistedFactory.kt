package com.obnorix.presentation.base

import androidx.lifecycle.ViewModel

/**
 * Marker for the @AssistedFactory a screen is injected with. It declares no method, because the
 * factories take different assisted arguments; each screen calls its own create(...) from
 * viewModelFactory().
 */
interface ViewModelAssistedFactory<T : ViewModel>
