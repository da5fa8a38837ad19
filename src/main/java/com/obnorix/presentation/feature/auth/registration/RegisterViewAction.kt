/*
 * Open base type of every action this registration screen posts.
 */
package com.obnorix.presentation.feature.auth.registration

import com.obnorix.presentation.base.ViewAction

open class RegisterViewAction : ViewAction
