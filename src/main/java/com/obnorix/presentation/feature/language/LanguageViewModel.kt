/*
 * Keeps the language picker's selection and turns taps into stored locale changes. On creation it
 * stores the locale it was given, then reads the stored language. It rebuilds the list from
 * LANGUAGE_LIST each time the selection changes. A tap updates the selection first, then either
 * confirms it with a ChangeAppLocaleEvent or rolls it back if storing fails.
 */
package com.obnorix.presentation.feature.language

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnorix.domain.model.vo.Language
import com.obnorix.domain.usecase.language.GetCurrentLanguageKeyUseCase
import com.obnorix.domain.usecase.language.SetCurrentLanguageKeyUseCase
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Locale

class LanguageViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    @Assisted private val currentLocale: Locale,
    private val getLanguageUseCase: GetCurrentLanguageKeyUseCase,
    private val setLanguageKeyUseCase: SetCurrentLanguageKeyUseCase,
) : BaseViewModel<LanguageViewState, LanguageViewEvent, LanguageViewAction>(stateHandle) {

    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<LanguageViewModel> {
        fun create(savedStateHandle: SavedStateHandle, currentLocale: Locale): LanguageViewModel
    }

    /**
     * Stays ENG until the stored language is read or the user picks another.
     */
    private var selectedLanguage: Language = Language.ENG

    init {
        // The first state already has loading off and an empty list, so no rows show until a
        // refresh.
        stateLiveData.value = LanguageViewState(false)
        setDefaultLocale()
        fetchLanguage()
    }

    override fun onViewAction(action: LanguageViewAction) {
        when (action) {
            is OnClickLanguageAction -> handleOnClickLanguageAction(action)
        }
    }

    private fun handleOnClickLanguageAction(action: OnClickLanguageAction) {
        // A tap on the current language does nothing, so nothing is stored and no event is sent.
        if (selectedLanguage == action.language) return
        // Kept so the selection can be restored if storing the new locale fails.
        val previousLanguage = selectedLanguage
        selectedLanguage = action.language

        setLanguageKeyUseCase.perform(viewModelScope, selectedLanguage.locale) {
            it.onSuccess {
                refreshAdapter()
                postEvent(ChangeAppLocaleEvent(action.language.locale))
            }
            it.onFailure {
                selectedLanguage = previousLanguage
                postError(it)
            }
        }
    }

    /**
     * For example, with UK selected this yields ENG unselected, then UK selected, in LANGUAGE_LIST
     * order.
     */
    private fun makeAdapterList() = LANGUAGE_LIST.map {
        LanguageViewState.Element(
            language = it,
            isSelected = (selectedLanguage == it)
        )
    }

    private fun refreshAdapter() {
        stateLiveData.change { state ->
            state.copy(
                list = makeAdapterList()
            )
        }
    }

    private fun fetchLanguage() {
        getLanguageUseCase.perform(viewModelScope) {
            stateLiveData.change { state ->
                state.copy(
                    isLoading = false
                )
            }
            it.onSuccess {
                selectedLanguage = it
                refreshAdapter()
            }
            it.onFailure {
                postError(it)
            }
        }
    }

    private fun setDefaultLocale() {
        // The list is rebuilt whatever the result of storing the given locale.
        setLanguageKeyUseCase.perform(viewModelScope, currentLocale) {
            refreshAdapter()
        }
    }
}
