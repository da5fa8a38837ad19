/*
 * A profile-edit action that carries the email field's text as a String.
 */
package com.obnorix.presentation.feature.profile.edit

data class EmailTextChangedAction(val text: String) : ProfileEditViewAction()
