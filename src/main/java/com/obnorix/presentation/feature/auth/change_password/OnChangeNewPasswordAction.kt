/*
 * A change-password view action carrying one text value, compared by content.
 */
package com.obnorix.presentation.feature.auth.change_password

data class OnChangeNewPasswordAction(val text: String) : ChangePasswordViewAction()
