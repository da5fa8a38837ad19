/*
 * Carries the email field's full current text, posted after every edit.
 */
package com.obnorix.presentation.feature.auth.registration

data class OnChangeEmailAction(val text: String) : RegisterViewAction()
