/*
 * Open base type for login view actions, so concrete actions can subclass it.
 */
package com.obnorix.presentation.feature.auth.login

import com.obnorix.presentation.base.ViewAction

open class LoginViewAction : ViewAction
