/*
 * A profile-edit action that pairs a dialog id with the entered text.
 */
package com.obnorix.presentation.feature.profile.edit

data class OldPasswordConfirmedAction(val dialogId: Int, val text: String) :
    ProfileEditViewAction()
