/*
 * Stateless singleton action posted by the register button; it carries no field values.
 */
package com.obnorix.presentation.feature.auth.registration

object OnClickRegisterButtonAction : RegisterViewAction()
