/*
 * Decides, when the screen starts observing, whether to fetch an information text by slug or to
 * tell the fragment to load a link; a non-empty slug always wins over the link. The state starts
 * out not loading. A fetch sets loading to true, then on success stores the returned HTML (an
 * empty string when the text is null), or on failure posts the error and clears loading. The
 * fragment renders state.html and handles LoadWebPageEvent.
 */
package com.obnorix.presentation.feature.info

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnorix.domain.model.dto.info.Information
import com.obnorix.domain.usecase.info.GetInformationUseCase
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import com.obnorix.presentation.base.logI
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class InfoViewModel @AssistedInject constructor(
        @Assisted stateHandle: SavedStateHandle,
        @Assisted(ARGUMENT_SLUG) private val slug: String?,
        @Assisted(ARGUMENT_LINK) private val link: String?,
        private val getInformationUseCase: GetInformationUseCase,
) : BaseViewModel<InfoViewState, InfoViewEvent, InfoViewAction>(stateHandle) {

    private var infoTextHtml: String? = null

    init {
        // An initial state is set so the fragment has something to render before any load begins.
        stateLiveData.value = InfoViewState(isLoading = false)
    }

    override fun onObserve() {
        super.onObserve()
        // Each call to onObserve starts a new load, so every observation repeats the fetch or
        // re-posts the link event.
        loadInfo()
    }

    override fun onViewAction(action: InfoViewAction) {
        when (action) {
            else -> {}
        }
    }

    private fun loadInfo() {
        // For example, slug "" with a non-empty link posts the event. When both are null or empty,
        // nothing happens and the state stays not loading.
        if (!slug.isNullOrEmpty()) {
            fetchInfoBySlug()
        } else if (!link.isNullOrEmpty()) {
            postEvent(LoadWebPageEvent(link = link))
        }
    }

    private fun fetchInfoBySlug() {
        // The guard repeats the caller's check, so this method stays safe to call on its own.
        if (slug.isNullOrEmpty()) {
            logI("Information slug is null or empty")
            return
        }
        stateLiveData.change { it.copy(isLoading = true) }
        getInformationUseCase.perform(viewModelScope, slug) { result: Result<Information?> ->
            run {
                result.onSuccess { dto: Information? ->
                    val html = dto?.text
                    // A null DTO or null text both become "", so the WebView is given an empty
                    // page instead of a null value.
                    infoTextHtml = html ?: ""
                    stateLiveData.change { it.copy(isLoading = false, html = html ?: "") }
                }.onFailure {
                    postError(it)
                    stateLiveData.change { state -> state.copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * The identifiers must match those on the constructor: both String? parameters share one type,
     * and only these identifiers tell Dagger which is the slug and which is the link.
     */
    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<InfoViewModel> {
        fun create(@Assisted savedStateHandle: SavedStateHandle, @Assisted(ARGUMENT_SLUG) slug: String?, @Assisted(ARGUMENT_LINK) link: String?): InfoViewModel
    }
}

private const val ARGUMENT_LINK = "link"
private const val ARGUMENT_SLUG = "slug"
