/*
 * Open base type for actions the message list screen sends to its view model.
 */
package com.obnorix.presentation.feature.message.list

import com.obnorix.presentation.base.ViewAction

open class MessageListViewAction : ViewAction
