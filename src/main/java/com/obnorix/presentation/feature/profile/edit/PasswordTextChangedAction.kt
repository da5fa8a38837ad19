/*
 * A profile-edit action that carries the password field's text as a String.
 */
package com.obnorix.presentation.feature.profile.edit

data class PasswordTextChangedAction(val text: String) : ProfileEditViewAction()
