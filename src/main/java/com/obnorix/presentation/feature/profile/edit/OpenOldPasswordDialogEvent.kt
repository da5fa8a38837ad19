/*
 * A profile-edit event that bundles a dialog id with title and hint Text values.
 */
package com.obnorix.presentation.feature.profile.edit

import com.obnorix.presentation.base.Text

data class OpenOldPasswordDialogEvent(val dialogId: Int, val title: Text, val hint: Text) :
    ProfileEditViewEvent()
