/*
 * Posted on a tap on the connected user; shows the disconnect dialog.
 */
package com.obnorix.presentation.feature.device.detail

internal object ClickOnConnectedUserAction : DeviceDetailViewAction()
