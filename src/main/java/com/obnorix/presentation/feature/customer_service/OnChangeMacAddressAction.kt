/*
 * Carries the MAC address field's new text, sent as part of the report.
 */
package com.obnorix.presentation.feature.customer_service

data class OnChangeMacAddressAction(val text: String) : CustomServiceViewAction()
