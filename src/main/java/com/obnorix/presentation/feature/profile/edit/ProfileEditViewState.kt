/*
 * Immutable screen state: picked photo, stored photo URL, name and email.
 */
package com.obnorix.presentation.feature.profile.edit

import android.net.Uri
import com.obnorix.presentation.base.ViewState

data class ProfileEditViewState(
    val photoUri: Uri? = null,
    val photoUrl: String? = null,
    val name: String = "",
    val email: String = "",
) : ViewState
