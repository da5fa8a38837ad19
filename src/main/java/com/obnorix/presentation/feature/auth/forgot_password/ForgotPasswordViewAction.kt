/*
 * Base type for every action sent by the forgot-password screen.
 */
package com.obnorix.presentation.feature.auth.forgot_password

import com.obnorix.presentation.base.ViewAction

open class ForgotPasswordViewAction : ViewAction
