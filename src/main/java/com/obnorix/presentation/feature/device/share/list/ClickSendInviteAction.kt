/*
 * Payload-free ShareDeviceViewAction singleton whose type alone identifies it.
 */
package com.obnorix.presentation.feature.device.share.list

object ClickSendInviteAction : ShareDeviceViewAction()
