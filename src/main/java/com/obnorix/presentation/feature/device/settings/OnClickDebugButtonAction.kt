/*
 * Stateless singleton action, so every debug-button click is the same instance.
 */
package com.obnorix.presentation.feature.device.settings

object OnClickDebugButtonAction : DeviceSettingsViewAction()
