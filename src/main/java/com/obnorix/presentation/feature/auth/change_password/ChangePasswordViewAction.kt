/*
 * Open base type for actions this screen posts to its view model.
 */
package com.obnorix.presentation.feature.auth.change_password

import com.obnorix.presentation.base.ViewAction

open class ChangePasswordViewAction : ViewAction
