/*
 * Carries the e-mail field's new text, which is then checked by validation.
 */
package com.obnorix.presentation.feature.customer_service

data class OnChangeEmailAction(val text: String) : CustomServiceViewAction()
