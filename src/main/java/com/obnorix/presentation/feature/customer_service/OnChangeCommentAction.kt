/*
 * Carries the comment field's new text into the view model's dispatch.
 */
package com.obnorix.presentation.feature.customer_service

data class OnChangeCommentAction(val text: String) : CustomServiceViewAction()
