/*
 * Event telling the list screen that a next-page request failed.
 */
package com.obnorix.presentation.feature.message.list

object LoadMoreFailEvent : MessageListViewEvent()
