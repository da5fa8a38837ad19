/*
 * A profile-edit action that carries the name field's text as a String.
 */
package com.obnorix.presentation.feature.profile.edit

data class NameTextChangedAction(val text: String) : ProfileEditViewAction()
