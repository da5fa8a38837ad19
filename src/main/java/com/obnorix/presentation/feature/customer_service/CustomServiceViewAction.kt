/*
 * Sealed root of all actions the customer service screen posts.
 */
package com.obnorix.presentation.feature.customer_service

import com.obnorix.presentation.base.ViewAction

sealed class CustomServiceViewAction : ViewAction
