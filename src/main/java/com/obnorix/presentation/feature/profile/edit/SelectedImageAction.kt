/*
 * Carries the image URI the user picked as a new photo.
 */
package com.obnorix.presentation.feature.profile.edit

import android.net.Uri

data class SelectedImageAction(val uri: Uri) : ProfileEditViewAction()
