/*
 * A DeviceDetailViewEvent that carries a Text message and nothing else.
 */
package com.obnorix.presentation.feature.device.detail

import com.obnorix.presentation.base.Text

data class FirstAuthorizedMessageEvent(val message: Text) : DeviceDetailViewEvent()
