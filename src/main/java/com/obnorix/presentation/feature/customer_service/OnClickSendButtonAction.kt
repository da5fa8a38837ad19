/*
 * Stateless singleton action, so every send click posts one shared instance.
 */
package com.obnorix.presentation.feature.customer_service

object OnClickSendButtonAction : CustomServiceViewAction()
