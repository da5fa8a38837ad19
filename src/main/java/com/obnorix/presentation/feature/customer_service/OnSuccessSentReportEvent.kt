/*
 * Stateless singleton view event that carries no data, so one instance serves.
 */
package com.obnorix.presentation.feature.customer_service

object OnSuccessSentReportEvent : CustomServiceViewEvent()
