/*
 * Action posted by the list screen to request the next message page.
 */
package com.obnorix.presentation.feature.message.list

object LoadMoreDataAction : MessageListViewAction()
