/*
 * Defines the menu action for a tap on a menu-item row.
 */
package com.obnorix.presentation.feature.menu

import com.obnorix.presentation.feature.menu.adapter.MenuViewEntity

data class ClickMenuItemAction(val item: MenuViewEntity.Menu) : MenuViewAction()
