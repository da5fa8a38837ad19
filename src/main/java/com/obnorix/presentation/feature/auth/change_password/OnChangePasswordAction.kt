/*
 * A change-password view action carrying one text value, compared by content.
 */
package com.obnorix.presentation.feature.auth.change_password

data class OnChangePasswordAction(val text: String) : ChangePasswordViewAction()
