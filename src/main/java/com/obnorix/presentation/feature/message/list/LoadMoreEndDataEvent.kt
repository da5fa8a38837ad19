/*
 * Event telling the list screen that no further message pages exist.
 */
package com.obnorix.presentation.feature.message.list

object LoadMoreEndDataEvent : MessageListViewEvent()
