/*
 * Defines the menu action for a tap on a device row.
 */
package com.obnorix.presentation.feature.menu

import com.obnorix.presentation.feature.menu.adapter.MenuViewEntity

data class ClickDeviceAction(val item: MenuViewEntity.Device) : MenuViewAction()
