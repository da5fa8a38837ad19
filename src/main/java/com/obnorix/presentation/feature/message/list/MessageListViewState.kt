/*
 * Immutable screen state for the message list: a loading flag and the elements to display.
 */
package com.obnorix.presentation.feature.message.list

import com.obnorix.presentation.base.ViewState
import com.obnorix.presentation.feature.message.list.adapter.MessageElement

data class MessageListViewState(
    val isLoading: Boolean = false,
    val list: List<MessageElement> = mutableListOf()
) : ViewState
