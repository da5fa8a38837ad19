/*
 * A change-password view action with no data, held as one shared instance.
 */
package com.obnorix.presentation.feature.auth.change_password

object OnClickSaveButtonAction : ChangePasswordViewAction()
