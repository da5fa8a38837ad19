/*
 * ShareDeviceViewEvent carrying a single boolean flag in isEnable.
 */
package com.obnorix.presentation.feature.device.share.list

data class EnableSendInviteButtonEvent(
    val isEnable: Boolean,
) : ShareDeviceViewEvent()
