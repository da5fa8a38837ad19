/*
 * Posted on a share click; guests and signed-out users get a message.
 */
package com.obnorix.presentation.feature.device.detail

internal object ClickButtonShareAction : DeviceDetailViewAction()
