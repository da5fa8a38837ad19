/*
 * Defines the single menu action for the edit-profile button.
 */
package com.obnorix.presentation.feature.menu

object ClickEditProfileAction : MenuViewAction()
