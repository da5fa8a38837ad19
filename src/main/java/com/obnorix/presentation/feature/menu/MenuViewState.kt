/*
 * Immutable state of the menu screen. The defaults mean not loading, no rows, a sign-in footer
 * label and a hidden footer until the first list rebuild.
 */
package com.obnorix.presentation.feature.menu

import com.obnorix.R
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewState
import com.obnorix.presentation.feature.menu.adapter.MenuViewEntity

data class MenuViewState(
    val isLoading: Boolean = false,
    val list: List<MenuViewEntity> = ArrayList(),
    val bottomButtonText: Text = Text.ResourceId(R.string.login_button_sign_in),
    val bottomButtonVisible: Boolean = false
) : ViewState
