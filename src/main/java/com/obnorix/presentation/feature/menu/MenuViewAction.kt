/*
 * Open base type for actions the menu screen sends to MenuViewModel.
 */
package com.obnorix.presentation.feature.menu

import com.obnorix.presentation.base.ViewAction

open class MenuViewAction : ViewAction
