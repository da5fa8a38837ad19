/*
 * Immutable snapshot of the message detail screen, replaced by copying with changed fields. The
 * defaults give an empty, non-loading screen with the link button hidden.
 */
package com.obnorix.presentation.feature.message.detail

import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewState

data class MessageDetailViewState(
    val isLoading: Boolean = false,
    val title: String? = null,
    val html: Text = Text.String(""),
    val date: Text? = null,
    val type: Text? = null,
    val typeColorResId: Int? = null,
    val isVisibleButtonLink: Boolean = false
) : ViewState
