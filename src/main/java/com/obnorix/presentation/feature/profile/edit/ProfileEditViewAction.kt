/*
 * Base type for every user action this screen sends to its view model.
 */
package com.obnorix.presentation.feature.profile.edit

import com.obnorix.presentation.base.ViewAction

open class ProfileEditViewAction : ViewAction
