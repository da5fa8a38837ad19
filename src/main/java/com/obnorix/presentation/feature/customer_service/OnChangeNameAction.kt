/*
 * Carries the name field's new text, stored for the next send.
 */
package com.obnorix.presentation.feature.customer_service

data class OnChangeNameAction(val text: String) : CustomServiceViewAction()
