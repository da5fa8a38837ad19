/*
 * Loads messages page by page through GetMessageListUseCase and publishes them as list state or
 * one-off events. The init block sets an empty state and starts the first fetch, and later pages
 * come only from LoadMoreDataAction. messagePage holds the paging position and messageList holds
 * everything loaded so far. Each stored page advances the page and rebuilds the adapter list from
 * all messages. A page shorter than MESSAGES_LIMIT, or an empty page after the first, posts
 * LoadMoreEndDataEvent.
 */
package com.obnorix.presentation.feature.message.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.obnorix.R
import com.obnorix.domain.model.dto.message.Message
import com.obnorix.domain.model.mapper.MessageMapper
import com.obnorix.domain.usecase.message.GetMessageListUseCase
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Page size, and a result shorter than this counts as the last page. Example: 50 requested and 37
 * returned, so LoadMoreEndDataEvent follows the list update.
 */
private const val MESSAGES_LIMIT = 50

class MessageListViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    private val getMessageListUseCase: GetMessageListUseCase
) : BaseViewModel<MessageListViewState, MessageListViewEvent, MessageListViewAction>(stateHandle) {

    /**
     * Index of the next page to request; it starts at 0 and grows by one after each stored page.
     */
    private var messagePage = 0
    private var messageList = mutableListOf<Message>()

    init {
        // The state is set first so the change calls in fetchMessages have a value to copy.
        stateLiveData.value = MessageListViewState()
        fetchMessages()
    }

    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<MessageListViewModel> {
        fun create(savedStateHandle: SavedStateHandle): MessageListViewModel
    }

    override fun onViewAction(action: MessageListViewAction) {
        when (action) {
            is LoadMoreDataAction -> fetchMessages(false)
        }
    }

    /**
     * Maps the whole accumulated list on every call, so the cost grows with the number of pages
     * loaded.
     */
    private fun makeAdapterList() = MessageMapper().map(messageList)

    private fun refreshAdapter() {
        // An empty result posts only the empty-state event and leaves the previous list in state.
        if (makeAdapterList().isEmpty()) {
            postEvent(
                ShowEmptyStateEvent(
                    Text.ResourceId(R.string.empty_list_text)
                )
            )
        } else {
            stateLiveData.change {
                it.copy(list = makeAdapterList())
            }
        }
    }

    private fun fetchMessages(isRefresh: Boolean = true) {
        if (isRefresh) {
            stateLiveData.change {
                it.copy(isLoading = true)
            }
            // A refresh restarts paging at 0, while load-more keeps the current page.
            messagePage = 0
        }
        getMessageListUseCase.perform(viewModelScope, messagePage, MESSAGES_LIMIT) { result ->
            result.onSuccess {
                stateLiveData.change {
                    it.copy(isLoading = false)
                }

                // Page 0 is stored even when empty so the empty-state path can run. Later pages
                // are stored only when non-empty.
                if (messagePage == 0) {
                    messageList = if (isRefresh) {
                        it.toMutableList()
                    } else {
                        // Load-more appends to the accumulated list and keeps the same list
                        // object.
                        messageList.addAll(it)
                        messageList
                    }
                    // Example: page 0 returns 50 items, so messagePage becomes 1 and the next
                    // load-more requests page 1.
                    messagePage++
                    refreshAdapter()
                    if (it.size < MESSAGES_LIMIT) {
                        postEvent(LoadMoreEndDataEvent)
                    }
                } else if (it.isNotEmpty()) {
                    messageList = if (isRefresh) {
                        it.toMutableList()
                    } else {
                        messageList.addAll(it)
                        messageList
                    }
                    messagePage++
                    refreshAdapter()
                    if (it.size < MESSAGES_LIMIT) {
                        postEvent(LoadMoreEndDataEvent)
                    }
                } else {
                    // An empty later page only ends paging, and the list and page stay as they
                    // are.
                    postEvent(LoadMoreEndDataEvent)
                }
            }

            result.onFailure {
                stateLiveData.change {
                    it.copy(isLoading = false)
                }
                // The list and messagePage stay unchanged, so the same page is requested next time.
                if (!isRefresh) postEvent(LoadMoreFailEvent)
                // Errors are reported on both refresh and load-more.
                postError(it)
            }
        }
    }
}
