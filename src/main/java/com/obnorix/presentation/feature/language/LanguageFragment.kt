/*
 * Shows the selectable languages in a vertical list and applies a new app locale when the view
 * model asks for it. A tap on a row becomes an OnClickLanguageAction carrying that row's language.
 * The view model answers with new states and a ChangeAppLocaleEvent. It is built through the
 * assisted factory, with the base class's language value as its starting locale.
 */
package com.obnorix.presentation.feature.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnorix.NavGraphDirections
import com.obnorix.R
import com.obnorix.databinding.FragmentLanguageBinding
import com.obnorix.other.extensions.open
import com.obnorix.presentation.base.BaseFragment
import com.obnorix.presentation.base.changeViewVisibility
import com.obnorix.presentation.feature.language.adapter.LanguageAdapter
import com.obnorix.presentation.feature.language.adapter.LanguageDiffUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class LanguageFragment : BaseFragment<FragmentLanguageBinding, LanguageViewModel.Factory, LanguageViewModel, LanguageViewState,
        LanguageViewEvent, LanguageViewAction>() {
    companion object {
        fun start(navController: NavController) {
            navController.open(NavGraphDirections.actionToLanguageFragment())
        }

        val ID = R.id.languageFragment
    }

    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel = { stateHandle: SavedStateHandle ->
        viewModelAssistedFactory.create(stateHandle, language)
    }

    private val adapter = LanguageAdapter()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLanguageBinding =
        FragmentLanguageBinding.inflate(inflater, container, false)

    override fun setupView() {
        initRecyclerView()
    }

    override fun handleState(state: LanguageViewState) {
        // Loading visibility follows state.isLoading, with isResumed also passed to
        // changeViewVisibility.
        changeViewVisibility(isResumed, binding.loading.root, state.isLoading, false)
        // The rows are copied into a new mutable list, which is then diffed against the shown rows
        // using the LanguageDiffUtil set in initRecyclerView.
        adapter.setDiffNewData(state.list.toMutableList())
    }

    override fun handleEvent(event: LanguageViewEvent) {
        when (event) {
            is ChangeAppLocaleEvent -> handleChangeAppLocaleEvent(event)
        }
    }

    private fun handleChangeAppLocaleEvent(event: ChangeAppLocaleEvent) {
        // The locale is applied only after the view model has stored it successfully.
        setLanguage(event.locale)
    }

    private fun initRecyclerView() {
        adapter.setDiffCallback(LanguageDiffUtil())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The tapped position is turned into its item here. The view model ignores a tap on the
        // language that is already selected.
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i)
            postAction(OnClickLanguageAction(item.language))
        }
    }

    override val viewModelClass: KClass<LanguageViewModel> = LanguageViewModel::class
}
