/*
 * Posted on a settings click; opens settings without an authorization check.
 */
package com.obnorix.presentation.feature.device.detail

internal object ClickButtonSettingsAction : DeviceDetailViewAction()
