/*
 * Sent when save is tapped; runs editProfile's validation and save.
 */
package com.obnorix.presentation.feature.profile.edit

object SaveButtonClickAction : ProfileEditViewAction()
