/*
 * Tells the message list screen to show its empty state with this text.
 */
package com.obnorix.presentation.feature.message.list

import com.obnorix.presentation.base.Text

data class ShowEmptyStateEvent(val text: Text) : MessageListViewEvent()
