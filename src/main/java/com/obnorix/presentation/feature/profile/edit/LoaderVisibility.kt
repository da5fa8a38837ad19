/*
 * A profile-edit event that carries a loader show flag, which defaults to false.
 */
package com.obnorix.presentation.feature.profile.edit

data class LoaderVisibility(
    val isShow: Boolean = false
) : ProfileEditViewEvent()
