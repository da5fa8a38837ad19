/*
 * Carries the password field's full current text, posted after every edit.
 */
package com.obnorix.presentation.feature.auth.registration

data class OnChangePasswordAction(val text: String) : RegisterViewAction()
