/*
 * Defines the menu action for a tap on a button row.
 */
package com.obnorix.presentation.feature.menu

import com.obnorix.presentation.feature.menu.adapter.MenuViewEntity

data class ClickButtonAction(val item: MenuViewEntity.Button) : MenuViewAction()
