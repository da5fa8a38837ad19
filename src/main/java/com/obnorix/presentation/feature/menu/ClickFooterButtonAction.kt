/*
 * Defines the single menu action for the footer button tap.
 */
package com.obnorix.presentation.feature.menu

object ClickFooterButtonAction : MenuViewAction()
