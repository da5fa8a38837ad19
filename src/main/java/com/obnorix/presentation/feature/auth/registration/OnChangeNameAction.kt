/*
 * Carries the name field's full current text, posted after every edit.
 */
package com.obnorix.presentation.feature.auth.registration

data class OnChangeNameAction(val text: String) : RegisterViewAction()
