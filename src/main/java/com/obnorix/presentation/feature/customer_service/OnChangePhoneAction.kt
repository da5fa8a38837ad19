/*
 * Action carrying the phone field's new text for the customer service view.
 */
package com.obnorix.presentation.feature.customer_service

data class OnChangePhoneAction(val text: String) : CustomServiceViewAction()
