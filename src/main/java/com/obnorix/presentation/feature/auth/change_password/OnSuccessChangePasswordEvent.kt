/*
 * A change-password view event with no data, held as one shared instance.
 */
package com.obnorix.presentation.feature.auth.change_password

object OnSuccessChangePasswordEvent : ChangePasswordViewEvent()
