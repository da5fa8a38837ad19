/*
 * Shows an information page in a WebView, filled either from HTML the view model fetches or from a
 * URL it sends as an event. The companion's start navigates here with a slug and an optional link.
 * The lazily read navigation args are handed to the assisted factory when the base class builds
 * the view model. State updates toggle the loading overlay and render the HTML, and a
 * LoadWebPageEvent makes the WebView load the given address.
 */
package com.obnorix.presentation.feature.info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import com.obnorix.NavGraphDirections
import com.obnorix.R
import com.obnorix.databinding.FragmentInfoBinding
import com.obnorix.other.extensions.loadHtmlWithStyle
import com.obnorix.other.extensions.open
import com.obnorix.presentation.base.BaseFragment
import com.obnorix.presentation.base.changeViewVisibility
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class InfoFragment :
    BaseFragment<FragmentInfoBinding, InfoViewModel.Factory, InfoViewModel, InfoViewState, InfoViewEvent, InfoViewAction>() {

    companion object {
        val ID = R.id.infoFragment
        fun start(navController: NavController, slug: String, link: String? = null) {
            navController.open(NavGraphDirections.actionToInfoFragment(slug = slug, link = link))
        }
    }

    private val args by navArgs<InfoFragmentArgs>()

    override val viewModelClass: KClass<InfoViewModel> = InfoViewModel::class

    /**
     * The args are read only when the base class calls this factory, so the view model receives
     * exactly the slug and link this fragment was opened with.
     */
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel =
        { viewModelAssistedFactory.create(it, args.slug, args.link) }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentInfoBinding.inflate(inflater, parent, false)

    override fun handleState(state: InfoViewState) {
        binding.apply {
            // The overlay is shown while the view model fetches, and later driven by the WebView's
            // own loading callbacks.
            changeViewVisibility(isResumed, loading.root, state.isLoading)
            webView.loadHtmlWithStyle(state.html)
            // The listener is assigned again on every state update; the newest assignment replaces
            // the previous one.
            webView.onLoadingListener = {
                changeViewVisibility(isResumed, loading.root, it)
            }
        }
    }

    override fun handleEvent(event: InfoViewEvent) {
        when (event) {
            is LoadWebPageEvent -> {
                binding.webView.loadUrl(event.link)
            }
            else -> {}
        }
    }

    override fun setupView() {
    }
}
