package com.obnorix.presentation.feature.customer_service

import com.obnorix.presentation.base.ViewEvent

sealed class CustomServiceViewEvent : ViewEvent

/**
 * The fragment shows a toast and then leaves this screen.
 */
object OnSuccessSentReportEvent: CustomServiceViewEvent()
