/*
 * Loads one message by its id as soon as the view model is created, maps it into the screen state
 * and marks it read once the load succeeds. The link from the loaded message is kept in a private
 * field, so a later open-link action can post an OpenWebLinkEvent. A successful mark-read posts
 * UpdateMainMenuEvent. A failed load clears the loading flag and passes the error to postError.
 */
package com.obnorix.presentation.feature.message.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnorix.R
import com.obnorix.domain.usecase.message.GetMessageDetailUseCase
import com.obnorix.domain.usecase.message.MarkReadMessageUseCase
import com.obnorix.other.extensions.toDateFormat
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import com.obnorix.presentation.base.logE
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class MessageDetailViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    @Assisted private val messageId: String?,
    private val getMessageDetailUseCase: GetMessageDetailUseCase,
    private val markReadMessageUseCase: MarkReadMessageUseCase
) : BaseViewModel<MessageDetailViewState, DeviceSettingsViewEvent, DeviceSettingsViewAction>(stateHandle) {

    /**
     * Set only after a successful load, so it stays null before then or when the message has no
     * link, and open-link clicks post nothing.
     */
    private var link: String? = null

    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<MessageDetailViewModel> {
        fun create(savedStateHandle: SavedStateHandle, messageId: String): MessageDetailViewModel
    }

    init {
        // The initial state is set before the fetch so that the loading update has a state to copy
        // from.
        stateLiveData.value = MessageDetailViewState()
        fetchMessageDetail(messageId)
    }

    override fun onViewAction(action: DeviceSettingsViewAction) {
        // Only ClickButtonOpenLinkAction is handled, and any other action does nothing.
        when (action) {
            is ClickButtonOpenLinkAction -> handleClickButtonOpenLinkAction(action)
        }
    }

    private fun fetchMessageDetail(messageId: String?) {
        // A null or empty id logs and returns without touching state, so isLoading stays false and
        // nothing is shown.
        if (messageId.isNullOrEmpty()) {
            logE("Message is null or empty!")
            return
        }
        stateLiveData.change { copy(isLoading = true) }
        getMessageDetailUseCase.perform(viewModelScope, messageId) { result ->
            result
                .onSuccess { message ->
                    markReadMessage(messageId)
                    // A null message leaves every text empty and hides the link button.
                    link = message?.link
                    stateLiveData.change {
                        copy(
                            isLoading = false,
                            title = message?.title.orEmpty(),
                            html = Text.Html(message?.text.orEmpty()),
                            date = Text.String(message?.dateAt?.toDateFormat(output = "dd.MM.yy hh:mm aa").orEmpty()),
                            type = Text.String(message?.type.orEmpty()),
                            typeColorResId = if (message?.isRead == true) R.drawable.bg_message_type_read else R.drawable.bg_message_type_other,
                            isVisibleButtonLink = message?.link.isNullOrEmpty().not()
                        )}
                }
                .onFailure {
                    // Loading is cleared before the error is posted, so the spinner never stays up
                    // after a failure.
                    stateLiveData.change { copy(isLoading = false) }
                    postError(it)
                }
        }
    }

    private fun handleClickButtonOpenLinkAction(action: ClickButtonOpenLinkAction) {
        // This local shadows the field and returns quietly when no link was loaded.
        val link = link ?: return
        postEvent(OpenWebLinkEvent(link))
    }

    private fun markReadMessage(messageId: String?) {
        if (messageId.isNullOrEmpty()) {
            logE("Message is null or empty!")
            return
        }
        // Only success posts UpdateMainMenuEvent, and a failure leaves the state unchanged and
        // shows nothing.
        markReadMessageUseCase.perform(viewModelScope, messageId) { result ->
            result
                .onSuccess {
                    postEvent(UpdateMainMenuEvent)
                }
                .onFailure {
                }
        }
    }
}
