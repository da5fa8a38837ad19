/*
 * A stateless profile-edit action; as an object, it is one shared instance.
 */
package com.obnorix.presentation.feature.profile.edit

object DeleteAccountClickAction : ProfileEditViewAction()
