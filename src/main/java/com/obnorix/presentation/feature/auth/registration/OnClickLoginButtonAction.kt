/*
 * Stateless singleton action for the login button; it carries no data.
 */
package com.obnorix.presentation.feature.auth.registration

object OnClickLoginButtonAction : RegisterViewAction()
