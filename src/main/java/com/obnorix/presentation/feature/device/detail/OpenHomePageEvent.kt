/*
 * Payload-free singleton event, kept apart from the action hierarchy.
 */
package com.obnorix.presentation.feature.device.detail

object OpenHomePageEvent : DeviceDetailViewEvent()
