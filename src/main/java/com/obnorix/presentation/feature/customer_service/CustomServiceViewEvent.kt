/*
 * Sealed root of the one-off events the customer service view model emits.
 */
package com.obnorix.presentation.feature.customer_service

import com.obnorix.presentation.base.ViewEvent

sealed class CustomServiceViewEvent : ViewEvent
