/*
 * Open base type for one-off events the view model sends to the message list screen.
 */
package com.obnorix.presentation.feature.message.list

import com.obnorix.presentation.base.ViewEvent

open class MessageListViewEvent : ViewEvent
