/*
 * Asks the view to show a text message to the user.
 */
package com.obnorix.presentation.feature.profile.edit

import com.obnorix.presentation.base.Text

data class ShowMessageEvent(val text: Text) : ProfileEditViewEvent()
