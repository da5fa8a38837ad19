/*
 * Payload-free singleton action, matched by type rather than by fields.
 */
package com.obnorix.presentation.feature.device.detail

object OnSelectedScheduleAction : DeviceDetailViewAction()
