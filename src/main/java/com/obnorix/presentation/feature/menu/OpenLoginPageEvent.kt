/*
 * Event that opens the login page. The view model passes true only after logout, which clears the
 * back stack.
 */
package com.obnorix.presentation.feature.menu

data class OpenLoginPageEvent(val isClearStack: Boolean = true) : MenuViewEvent()
